/*
 * A full-screen page that explains one of four permission kinds, chosen by an int "type" extra.
 * start() puts the type into the launch intent. initFromBundle calls showPermissionInfo, which
 * reads the type back and fills the bound title and description views. initListeners makes the
 * back button finish the page, and setStatusBar makes the status bar translucent over
 * contentLayout.
 */
package com.quanolin.qingqing.util.permission;

import androidx.annotation.NonNull;
import binding.BindView;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

public class PermissionDetailActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    public ImageView backButton;
    @BindView(R.id.tv_permission_title)
    public TextView titleView;
    @BindView(R.id.tv_permission_description)
    public TextView descriptionView;
    @BindView(R.id.iv_permission_icon)
    public ImageView iconView;
    @BindView(R.id.layout_permission_detail_content)
    public ConstraintLayout contentLayout;

    /**
     * Holds the type last read from the intent.
     */
    public int permissionType;

    private void showPermissionInfo() {
        // When the extra is missing the result is 0, which selects the first case in both lookups
        // below.
        permissionType = getIntent().getIntExtra("type", 0);
        iconView.setVisibility(View.VISIBLE);
        titleView.setText(getPermissionTitle(permissionType));
        descriptionView.setText(getPermissionDescription(permissionType));
    }

    private void onBackClicked(View v) {
        finish();
    }

    /**
     * The "type" key written here must match the key showPermissionInfo reads.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PermissionDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
        ViewClickUtils.setClickListener(backButton, this::onBackClicked);
    }

    @Override
    public void initFromBundle(@NonNull Bundle bundle) {
        showPermissionInfo();
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForView(this, 0, contentLayout);
    }

    /**
     * Builds three paragraphs separated by blank lines: a reason that depends on the type, then
     * two fixed paragraphs shared by every type. Types outside 0..3 keep the initial text, which
     * is the same as case 0.
     */
    public final String getPermissionDescription(int type) {
        String accessText = getString(R.string.permission_dialog_reason_nearby_bluetooth_access_reason);

        switch (type) {
            case 0:
                accessText = getString(R.string.permission_dialog_reason_nearby_bluetooth_access_reason);
                break;
            case 1:
                accessText = getString(R.string.permission_dialog_reason_nearby_bluetooth_access_reason_test_measurement_body_composition);
                break;
            case 2:
                accessText = getString(R.string.permission_dialog_reason_storage_access_reason);
                break;
            case 3:
                accessText = getString(R.string.permission_dialog_reason_register_login_access_reason);
                break;
            default:
                break;
        }

        return String.format("%s\n\n%s\n\n%s",
                accessText,
                getString(R.string.permission_dialog_reason_automatically_obtained_access_reason),
                getString(R.string.permission_dialog_reason_user_operation_access_reason));
    }

    /**
     * Picks the title on its own switch, separate from getPermissionDescription, so each type gets
     * its title and its reason from separate cases. Unknown types fall back to the same title as
     * 0.
     */
    public final String getPermissionTitle(int type) {
        String title = getString(R.string.permission_bluetooth);

        switch (type) {
            case 0:
                title = getString(R.string.permission_bluetooth);
                break;
            case 1:
                title = getString(R.string.permission_local_photo);
                break;
            case 2:
                title = getString(R.string.permission_bluetooth_on_off);
                break;
            case 3:
                title = getString(R.string.permission_gps_position);
                break;
            default:
                break;
        }

        return title;
    }
}
