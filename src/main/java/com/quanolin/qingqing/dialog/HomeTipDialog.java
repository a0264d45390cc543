/*
 * Shows a non-cancelable tip with a "don't show again" toggle and a confirm button that records
 * the choice through UserHelper and closes the dialog. onCreate sets the style, onCreateDialog
 * turns off cancelling and caps the window width, and onCreateView inflates and binds the views.
 * onActivityCreated runs after these and attaches listeners to the bound views; onDestroyView
 * unbinds them.
 */
package com.quanolin.qingqing.dialog;

import logging.Logger;

import app.util.DensityUtils;
import app.util.ScreenUtil;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import binding.BindView;
import binding.ViewBinder;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.DialogFragment;

import com.quanolin.qingqing.R;

/**
 * 首页 Tip 弹窗
 */

public class HomeTipDialog extends DialogFragment {

    @BindView(R.id.btn_sure)
    TextView mBtnSure;
    @BindView(R.id.sv_tip)
    NestedScrollView mScrollView;
    @BindView(R.id.no_tip_box)
    LinearLayout mNoTipBox;
    @BindView(R.id.bottom_box)
    LinearLayout mBottomBox;

    private void initData() {

    }

    private void initView() {
        //do other initialization here
    }

    private void initListener() {

        // The box's selected state is the only record of the toggle; nothing is saved until
        // confirm is tapped.
        ViewClickUtils.setClickListener(mNoTipBox, (view) -> {
            mNoTipBox.setSelected(!mNoTipBox.isSelected());
        });
        ViewClickUtils.setClickListener(mBtnSure, (view) -> {
            // Stores the inverse of the box: a selected box means the tip should not show again,
            // so false is passed.
            UserHelper.setNeedShowManualTip(!mNoTipBox.isSelected());
            dismiss();
        });
    }


    /**
     * The arguments bundle is empty; the factory only gives callers a no-argument way to create
     * the fragment.
     */
    public static HomeTipDialog newInstance() {
        Bundle args = new Bundle();
        HomeTipDialog fragment = new HomeTipDialog();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        initListener();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // setStyle has to come before the dialog is created in onCreateDialog, or the theme would
        // not be applied.
        setStyle(STYLE_NORMAL, R.style.style_130);
        super.onCreate(savedInstanceState);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // With both cancel paths off, back presses and outside taps are ignored, leaving mBtnSure
        // as the way to close.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            int screenWidth = ScreenUtil.getScreenWidth();
            int originDialogWidth = screenWidth - DensityUtils.dp2px(40f);
            int size320 = DensityUtils.dp2px(320f);
            Logger.debug("screenWidth %s, originDialogWidth %s, size320 %s", screenWidth, originDialogWidth, size320);
            // The width is the screen less 40 dp, capped at 320 dp; e.g. a 1440 px screen where 40
            // dp and 320 dp convert to 140 px and 1120 px gives min(1300, 1120) = 1120 px.
            params.width = Math.min(originDialogWidth, size320);
            dialog.getWindow().setAttributes(params);
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.home_tip_dialog, container, false);
        ViewBinder.bind(this, view);
        return view;

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with ViewBinder.bind in onCreateView, undoing it once the view hierarchy is gone.
        ViewBinder.unbind(this);
    }

}
