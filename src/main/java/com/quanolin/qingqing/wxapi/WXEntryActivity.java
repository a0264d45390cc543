package com.quanolin.qingqing.wxapi;

import android.app.Activity;

/**
 * Adds no behaviour; every lifecycle call falls through to Activity.
 */
public class WXEntryActivity extends Activity {
}
