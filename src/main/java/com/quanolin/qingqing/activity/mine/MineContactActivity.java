/*
 * Shows a contact help page whose three text rows depend on the vendor type passed in the launch
 * intent. initViews reads that type, defaulting to 0, and initFromBundle picks one of two string
 * sets depending on ReportIconUtil.isSpecialType. The only interaction is the back button, which
 * finishes the page.
 */
package com.quanolin.qingqing.activity.mine;

import app.body.composition.ReportIconUtil;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import binding.BindView;

public class MineContactActivity extends BaseActivity {
    /**
     * The same key is written by launch and read by initViews, so both must keep using this
     * constant.
     */
    public static final String VENDOR_EXTRA_KEY = "vendor";
    @BindView(R.id.title_icon)
    public ImageView titleIcon;
    @BindView(R.id.back_btn)
    public ImageView backButton;
    @BindView(R.id.title_text)
    public TextView titleText;
    @BindView(R.id.title_bar)
    public ConstraintLayout titleBar;
    @BindView(R.id.title_left)
    public ImageView titleLeft2;
    @BindView(R.id.title_second_icon)
    public ImageView titleSecondIcon2;
    @BindView(R.id.title_main)
    public TextView subtitleText;
    @BindView(R.id.contact_first)
    public TextView firstContactText;
    @BindView(R.id.contact_third)
    public TextView thirdContactText;
    @BindView(R.id.contact_second)
    public TextView secondContactText;
    public int vendorType;

    /**
     * This is the only way shown here to supply the vendor. Callers such as the help page must
     * pass a real type, because -1 is not mapped here.
     */
    public static void launch(Context context, int vendorType) {
        Intent intent = new Intent(context, MineContactActivity.class);
        intent.putExtra(VENDOR_EXTRA_KEY, vendorType);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initViews() {
        Intent intent = getIntent();
        // When the extra is missing, vendor 0 is used, and it is classified by isSpecialType like
        // any other value.
        vendorType = intent.getIntExtra(VENDOR_EXTRA_KEY, 0);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClicked);
    }

    @Override
    public void initFromBundle(@Nullable Bundle bundle) {
        // The page title is fixed and does not depend on the vendor type. Only the three contact
        // rows below vary.
        titleText.setText(R.string.contact_page_title);
        titleIcon.setVisibility(View.VISIBLE);
        // Special vendors get the data-abnormal, cannot-sync and other-abnormal texts. All others
        // get the alternate set, where the second row reports a failure to add a user. The view
        // fields are declared first, third, second, but each text is set on its own named row.
        if (ReportIconUtil.isSpecialType(vendorType)) {
            firstContactText.setText(R.string.system_data_abnormal);
            secondContactText.setText(R.string.cannot_sync_data);
            thirdContactText.setText(R.string.system_other_abnormal);
        } else {
            firstContactText.setText(R.string.system_data_abnormal_2);
            secondContactText.setText(R.string.add_user_add_fail);
            thirdContactText.setText(R.string.system_other_abnormal_2);
        }
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setStatusBarPadding(this, 0, titleBar);
    }

    private void onBackClicked(View view) {
        finish();
    }

}
