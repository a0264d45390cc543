/*
 * Shows the user's current phone number and, depending on the caller, offers a way to change it.
 * newInstance packs the number and a source flag into the arguments. initData reads them back into
 * fields, and initView uses those fields to set the phone text and to hide the change link. The
 * fields must be read before initView runs, or the screen shows their defaults. The back arrow
 * finishes the host activity, and the change link opens the phone-binding fragment with true as
 * its argument.
 */
package com.quanolin.qingqing.activity.mine.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.login.fragment.BindPhoneFragment;

import base.BaseFragment;
import util.ClickBinder;
import util.StatusBarHelper;

public class CurrentPhoneFragment extends BaseFragment {

    /**
     * These argument keys are shared by newInstance and initData, so both sides must use the same
     * strings.
     */
    public final static String KEY_CURRENT_PHONE = "currentPhone";

    public final static String KEY_SOURCE = "source";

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
    @BindView(R.id.phone)
    public TextView mPhone;
    @BindView(R.id.change_phone)
    public TextView mChangePhone;

    public String currentPhone;

    // A source of 0 hides the change-phone option
    public int source;

    public static CurrentPhoneFragment newInstance(String phone,int source) {

        Bundle args = new Bundle();
        args.putString(KEY_CURRENT_PHONE, phone);
        args.putInt(KEY_SOURCE, source);

        CurrentPhoneFragment fragment = new CurrentPhoneFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_current_phone;
    }

    @Override
    public void initData() {
        currentPhone = getArguments().getString(KEY_CURRENT_PHONE);
        // If source is missing it falls back to 0, which keeps the change option hidden.
        source = getArguments().getInt(KEY_SOURCE, 0);
    }

    @Override
    public void initListener() {

        // Back closes the activity itself, not just this fragment.
        ClickBinder.bindClick(mBack, v -> activity.finish());
        ClickBinder.bindClick(mChangePhone, v -> {

            startFragment(BindPhoneFragment.newInstance(true));

        });

    }

    @Override
    public void initPresenter() {

    }

    @Override
    public void applyStatusBarPadding() {
        StatusBarHelper.applyPadding(activity, 0, mTitleLayoutWrapper);
    }

    @Override
    public void initView() {
        mTitle.setText(R.string.userOptionPhone);
        mTitleBg.setVisibility(View.VISIBLE);
        mPhone.setText(currentPhone);
        // Any nonzero source, including a negative one, leaves the change link visible.
        if (source == 0){
            mChangePhone.setVisibility(View.GONE);
        }
    }
}
