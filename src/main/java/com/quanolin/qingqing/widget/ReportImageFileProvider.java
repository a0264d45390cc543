/*
 * Subclasses the support library FileProvider unchanged, adding no behavior of its own.
 */
package com.quanolin.qingqing.widget;

import android.support.v4.content.FileProvider;

public class ReportImageFileProvider extends FileProvider {
}
