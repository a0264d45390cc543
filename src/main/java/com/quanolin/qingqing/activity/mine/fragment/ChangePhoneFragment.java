/*
 * Screen fragment for entering a new phone number and a verification code. getLayoutId names the
 * layout whose views fill the annotated fields. initView sets the title text, shows the title
 * background and relabels the action button. initListener makes the back arrow pop this fragment
 * and attaches click handlers to the get-code and bind buttons.
 */
package com.quanolin.qingqing.activity.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quanolin.qingqing.R;

import app.base.BaseFragment;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

public class ChangePhoneFragment extends BaseFragment {
    @BindView(R.id.title_bg)
    public ImageView mTitleBg;
    @BindView(R.id.back)
    public ImageView mBack;
    @BindView(R.id.title)
    public TextView mTitle;
    @BindView(R.id.logo)
    public ImageView mLogo;
    @BindView(R.id.title_right_img)
    public ImageView mTitleRightImg;
    @BindView(R.id.title_right_text)
    public TextView mTitleRightText;
    @BindView(R.id.title_layout_wrapper)
    public ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.phone_divider)
    public View mPhoneDivider;
    @BindView(R.id.icon_phone)
    public ImageView mIconPhone;
    @BindView(R.id.edt_phone)
    public EditText mEdtPhone;
    @BindView(R.id.code_divider)
    public View mCodeDivider;
    @BindView(R.id.icon_code)
    public ImageView mIconCode;
    @BindView(R.id.edt_code)
    public EditText mEdtCode;
    @BindView(R.id.get_code)
    public TextView mGetCode;
    @BindView(R.id.bind_btn)
    public TextView mBindBtn;

    /**
     * Passes an empty argument Bundle, so the screen takes no input from its caller.
     */
    public static ChangePhoneFragment newInstance() {
        Bundle args = new Bundle();

        ChangePhoneFragment fragment = new ChangePhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        // Reuses the phone-binding layout. initView changes the title and button text to suit a
        // phone change.
        return R.layout.fragment_bind_phone;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {
        ViewClickUtils.setClickListener(mBack, v -> {
            pop();
        });
        ViewClickUtils.setClickListener(mGetCode, v -> {

        });
        // Because this is a static method reference, the bind click handler cannot reach any
        // instance state of this fragment.
        ViewClickUtils.setClickListener(mBindBtn, ChangePhoneFragment::onBindClick);
    }

    public static void onBindClick(View v) {

    }

    public void initPresenter() {

    }

    @Override
    public void onProgressDismissed() {
        // When the progress view is dismissed, reapplies status bar padding to the title wrapper,
        // passing the activity and 0 as the second argument.
        StatusBarUtils.applyStatusBarPadding(activity, 0, mTitleLayoutWrapper);
    }

    @Override
    public void initView() {
        mTitle.setText(R.string.changePhone);
        mTitleBg.setVisibility(View.VISIBLE);
        mBindBtn.setText(R.string.userChangePhone);
    }

    @Override
    public void initAfterViews() {
    }
}
