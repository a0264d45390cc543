/*
 * Declares the app-wide Glide module with Glide's defaults, letting Glide's annotation processor
 * generate its API.
 */
package com.quanolin.qingqing.widget.glide;

import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.module.AppGlideModule;

@GlideModule
public class MyAppGlideModule extends AppGlideModule {
}
