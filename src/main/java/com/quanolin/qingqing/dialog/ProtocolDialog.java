/*
 * Shows the agreement text with its clickable links in a dialog that cannot be cancelled, and
 * saves the user's agree or disagree choice in a preference store. It also passes that choice to
 * an optional listener. The lifecycle callbacks set the order. onCreate applies the style.
 * onCreateView inflates the layout and binds the views. onActivityCreated opens the store, builds
 * the spanned text and then wires the buttons. onResume locks cancelling and sizes the window each
 * time the dialog comes back to the foreground. Callers should call setLister before the user can
 * tap, since a tap with no listener only writes the preference.
 */
package com.quanolin.qingqing.dialog;

import com.quanolin.qingqing.R;

import app.util.PreferenceStore;

import app.util.ViewClickUtils;

import binding.BindView;
import binding.ViewBinder;

import app.config.AppConfig;

import android.app.Dialog;
import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.util.permission.SpanUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProtocolDialog extends DialogFragment {

    /**
     * The three bound views are injected by ViewBinder.bind in onCreateView, and they stay
     * unusable until then and after unbind in onDestroyView.
     */
    @BindView(R.id.btn_agree)
    TextView mBtnAgree;

    @BindView(R.id.btn_dis_agree)
    TextView mBtnDisAgree;

    @BindView(R.id.tv_protocol_content)
    TextView mTvProtocolContent;

    /**
     * Assigned in initData. Both button handlers dereference it, so initData has to run before any
     * tap.
     */
    private PreferenceStore mSpUtils;


    private void initData() {
        mSpUtils = PreferenceStore.getInstance("appAuthLauncherName");
    }


    /**
     * Agree stores true, dismisses the dialog and reports true. Disagree stores false and reports
     * false but leaves the dialog showing.
     */
    private void initListener() {
        ViewClickUtils.setClickListener(mBtnAgree,
                v -> {
                    mSpUtils.put("appAuthLauncherKey",true);
                    // The dialog is dismissed before the listener runs, so the callback sees it
                    // already closing.
                    dismiss();
                    if (lister != null){
                        lister.onClick(true);
                    }
                });

        ViewClickUtils.setClickListener(mBtnDisAgree,
                v -> {
                    mSpUtils.put("appAuthLauncherKey",false);
                    if (lister != null){
                        lister.onClick(false);
                    }
                });
    }

    private void initView() {


        // With SpanUtils, each setClickSpan applies to the segment appended just before it. The
        // text alternates plain segments with link segments, and each link opens HtmlActivity with
        // a title resource and a URL from AppConfig.
        SpanUtils.with(mTvProtocolContent)
                .append(getString(R.string.string_44))
                .append(getString(R.string.string_49))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        HtmlActivity.start(getContext(),getString(R.string.string_428),  AppConfig.getPolicyUrl());
                    }
                })
                .append(getString(R.string.string_26b))
                .append(getString(R.string.string_4a))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        HtmlActivity.start(getContext(), getString(R.string.string_502),AppConfig.getUserAgreementUrl());
                    }
                })
                .append(getString(R.string.string_45))
                .append(getText(R.string.string_49))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        HtmlActivity.start(getContext(), getString(R.string.string_428),AppConfig.getPolicyUrl());
                    }
                })
                .append(getString(R.string.string_46))
                .create();
    }

    /**
     * Runs after onCreateView, so the bound views already exist when initView and initListener
     * touch them.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        initListener();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // setStyle must come before the dialog is built, so it is called here ahead of
        // super.onCreate.
        setStyle(STYLE_NORMAL, R.style.style_130);

        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // attachToRoot is false because the DialogFragment places the returned view inside its own
        // dialog.
        View layout = inflater.inflate(R.layout.protocol_dialog, container, false);
        ViewBinder.bind(this, layout);
        return layout;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the injected view references so they are not held after the view hierarchy is
        // gone.
        ViewBinder.unbind(this);
    }

    @Override
    public void onResume() {
        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not showing as a dialog, and then the window
        // is left alone.
        if (dialog != null) {
            // Back presses and outside touches no longer close the dialog, so in this class only
            // the agree handler's dismiss() does.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            // Size the dialog to 90% of the screen width and 80% of its height
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager windowManager = window.getWindowManager();
            windowManager.getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams params = window.getAttributes();
            // The int cast truncates. For example, a 1080 by 2340 pixel display gives 972 by 1872.
            params.width = (int) (dm.widthPixels * 0.9f);
            params.height = (int) (dm.heightPixels * 0.8f);
            dialog.getWindow().setAttributes(params);
        }
        super.onResume();
    }

    //fragment 创建表示方法
    public static ProtocolDialog newInstance() {

        // No arguments bundle is set, so the fragment carries no state of its own across
        // recreation.
        ProtocolDialog dialog = new ProtocolDialog();
        return dialog;
    }

    /**
     * Optional, and every use is null-checked.
     */
    private DialogLister lister;
    public interface DialogLister{
        /**
         * isAgree is true from the agree button and false from the disagree button.
         */
        void onClick(boolean isAgree);
    }

    public void setLister(DialogLister lister) {
        this.lister = lister;
    }
}
