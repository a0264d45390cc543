/*
 * About page built from two intent extras, a link and a phone number. start stores both extras,
 * initViews reads them into fields, and initFromBundle shows the phone number underlined. Tapping
 * the call row opens DeviceIntroActivity with the link string as its text. dialNumber opens the
 * system dialer with a tel: URI. checkCallPermission first asks for CALL_PHONE through
 * RxPermissions and calls dialNumber only when the permission is granted.
 */
package com.quanolin.qingqing.activity.mine;

import io.reactivex.functions.Consumer;

import app.util.StatusBarUtils;
import app.util.ViewClickUtils;

import com.tbruyelle.rxpermissions2.RxPermissions;

import com.trello.rxlifecycle2.android.ActivityEvent;

import binding.BindView;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;

import androidx.annotation.Nullable;

/**
 *
 * @ClassName: AboutUsForMeilenActivity
 * @Description: 关于我们（带链接与电话）
 */
public class AboutUsForMeilenActivity extends BaseActivity {

    /**
     * Intent keys shared by start and initViews.
     */
    public static String EXTRA_LINK = "link";
    public static String EXTRA_PHONE = "phone";
    @BindView(R.id.iv_title_icon)
    public ImageView titleIcon;
    @BindView(R.id.iv_back)
    public ImageView backButton;
    @BindView(R.id.tv_page_title)
    public TextView titleText;
    @BindView(R.id.iv_clear)
    public ImageView clearIcon;
    @BindView(R.id.iv_title_right)
    public ImageView titleRightIcon;
    @BindView(R.id.tv_title_right)
    public TextView titleRightText;
    @BindView(R.id.cl_root)
    public ConstraintLayout rootLayout;
    @BindView(R.id.ll_call)
    public LinearLayout callItem;
    @BindView(R.id.tv_phone_link)
    public TextView phoneLink;
    @BindView(R.id.ll_extra_layout)
    public LinearLayout extraLayout;

    /**
     * These fields are filled in initViews, and initFromBundle displays phoneNumber.
     */
    public String linkUrl, phoneNumber;

    public static void start(Context context, String linkUrl, String phoneNumber) {
        Intent intent = new Intent(context, AboutUsForMeilenActivity.class);
        intent.putExtra(EXTRA_LINK, linkUrl);
        intent.putExtra(EXTRA_PHONE, phoneNumber);
        context.startActivity(intent);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us_for_meilen;
    }

    @Override
    public void initViews() {

        // A missing extra leaves the field null.
        linkUrl = getIntent().getStringExtra(EXTRA_LINK);
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, view -> onBackClicked(view));
        ViewClickUtils.setClickListener(callItem, view -> onCallClicked(view));
        ViewClickUtils.setClickListener(phoneLink, view -> onLinkClicked(view));
    }

    @Override
    public void initFromBundle(@Nullable Bundle data) {
        titleText.setText(R.string.about_us);
        titleIcon.setVisibility(View.VISIBLE);

        // setFlags replaces every paint flag with underline, so the next line adds anti-aliasing
        // back.
        phoneLink.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        phoneLink.getPaint().setAntiAlias(true);

        phoneLink.setText(phoneNumber);
    }

    @Override
    public void initListeners() {}

    @Override
    public void setStatusBar() {
        StatusBarUtils.setupStatusBar(this, 0, rootLayout);
    }

    private void onBackClicked(View view) {
        goBack();
    }

    private void onCallClicked(View view) {
        // The link string is passed to DeviceIntroActivity as its intro text.
        DeviceIntroActivity.start(context, linkUrl);
    }

    private static void onLinkClicked(View view) {

    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in and does not place the call, so it
     * needs no permission. For example, "123" becomes the URI tel:123.
     */
    public final void dialNumber(String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phoneNumber);
        intent.setData(data);
        startActivity(intent);
    }

    //获得权限后拨号
    public final void checkCallPermission(String phone) {
        // The request is bound to the DESTROY event, so a result that arrives after the activity
        // is destroyed is not delivered. A denial does nothing.
        new RxPermissions(this).request(Manifest.permission.CALL_PHONE).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
                if (aBoolean) {
                    dialFromActivity(AboutUsForMeilenActivity.this, phone);
                }
            }
        });
    }

    /**
     * Static bridge from the permission callback to the instance method.
     */
    public static void dialFromActivity(AboutUsForMeilenActivity activity, String phone) {
        activity.dialNumber(phone);
    }

    public void goBack() {
        finish();
    }
}
