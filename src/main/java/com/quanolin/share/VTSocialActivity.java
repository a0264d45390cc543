/*
 * Runs a share or sign-in flow inside a short-lived activity. createIntent tags the intent with
 * the flow kind. onCreate starts ShareManager.share or ShareLauncher.authorize, and finishes at
 * once if that flow's listener is already null. Answers that arrive through onActivityResult or
 * onNewIntent go to the matching handleResult, and the activity then finishes. skipFinish lets the
 * first onResume pass, so any later resume, such as the user coming back with no answer, closes
 * the activity.
 */
package com.quanolin.share;

import app.share.ShareLauncher;
import app.share.ShareManager;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

public class VTSocialActivity extends Activity {
    public static final String EXTRA_TYPE = "share_activity_type";
    public String shareType;
    // Skips finishing on the first onResume that follows onCreate
    public boolean skipFinish;

    /**
     * An Application context has no task of its own, so NEW_TASK is added only in that case; an
     * activity context starts this in the caller's task.
     */
    public static Intent createIntent(Context context, String shareType) {
        Intent i = new Intent(context, VTSocialActivity.class);
        if (context instanceof Application) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        i.putExtra(EXTRA_TYPE, shareType);
        return i;
    }

    @Override // android.app.Activity
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ("VT_LOGIN".equals(this.shareType)) {
            ShareLauncher.handleResult(requestCode, resultCode, data);
        } else if ("VT_SHARE".equals(this.shareType)) {
            ShareManager.handleResult(requestCode, resultCode, data);
        }
        finish();
    }

    @Override // android.app.Activity
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        this.skipFinish = true;
        this.shareType = getIntent().getStringExtra(EXTRA_TYPE);
        if ("VT_SHARE".equals(this.shareType)) {
            ShareManager.share(this);
            // A flow that already ended (its listener was reset) has nothing left to wait for.
            if (ShareManager.listener == null) finish();
        } else if ("VT_LOGIN".equals(this.shareType)) {
            ShareLauncher.authorize(this);
            if (ShareLauncher.listener == null) finish();
        } else {
            // The type is unknown here, so the launching intent itself is handed to ShareManager
            // as a result, with -1 as both codes.
            ShareManager.handleResult(-1, -1, getIntent());
            finish();
        }
    }

    @Override // android.app.Activity
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("VT_LOGIN".equals(this.shareType)) {
            // Fixed 0 codes are passed because the answer arrives as a new intent rather than as
            // an activity result.
            ShareLauncher.handleResult(0, 0, intent);
        } else if ("VT_SHARE".equals(this.shareType)) {
            ShareManager.handleResult(0, 0, intent);
        }
        finish();
    }

    @Override // android.app.Activity
    public void onResume() {
        super.onResume();
        if (this.skipFinish) {
            this.skipFinish = false;
        } else {
            finish();
        }
    }
}
