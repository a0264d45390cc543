package com.quanolin.qingqing.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quanolin.share.VTSocialActivity;

/**
 * WeChat delivers its answers (sign-in code, share result) here. The answer is handed on to the
 * waiting VTSocialActivity, whose onNewIntent passes it to the share or sign-in in progress.
 */
public class WXEntryActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, VTSocialActivity.class).putExtras(getIntent())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }
}
