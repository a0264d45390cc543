/*
 * Presents a fixed-price PDF report purchase and opens a payment-method dialog for it. initViews
 * renders the price field as text with the currency sign and decimals smaller than the whole
 * number. It also swaps in alternative images unless LanguageUtils reports a foreign language.
 * Tapping the confirm button shows the dialog with the same price, and picking alipay leads to a
 * success alert.
 */
package com.quanolin.qingqing.activity.weighing;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import app.util.DensityUtils;
import com.quanolin.qingqing.util.LanguageUtils;
import com.quanolin.qingqing.util.PriceFormatter;
import app.util.StatusBarUtils;
import com.quanolin.qingqing.util.ViewUtils;
import com.quanolin.qingqing.dialog.PayMethodChooseDialog;

public class PdfPayActivity extends BaseActivity {
    @BindView(R.id.title_bg)
    ImageView mTitleBg;
    @BindView(R.id.back)
    ImageView mBack;
    @BindView(R.id.title)
    TextView mTitle;
    @BindView(R.id.title_layout_wrapper)
    ConstraintLayout mTitleLayoutWrapper;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.choose_complete)
    TextView mChooseComplete;
    /**
     * The amount lives only here: both the on-screen total and the payment dialog read it.
     */
    private double price = 9.8;
    @BindView(R.id.img1)
    ImageView mImg1;
    @BindView(R.id.img2)
    ImageView mImg2;
    @BindView(R.id.img3)
    ImageView mImg3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_pay;
    }

    @Override
    public void initViews() {
        mTitle.setText(R.string.reportPdfPayTitle);
        mTitleBg.setVisibility(View.VISIBLE);

        // The spans below count on the sign being one character and on the formatted price
        // containing a '.'.
        String priceString = "\uffe5" + PriceFormatter.format(price);
        SpannableStringBuilder s = new SpannableStringBuilder(priceString);
        // Three size spans are applied: 15sp for the sign, 30sp from after the sign up to the '.',
        // and 15sp from the '.' to the end. For a formatted text like 9.80, that gives a small
        // sign, a large 9 and a small .80.
        s.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(15)), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(30)), 1, priceString.indexOf('.'), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        s.setSpan(new AbsoluteSizeSpan(DensityUtils.sp2px(15)), priceString.indexOf('.'), priceString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        mTotal.setText(s);

        // For foreign languages the layout's own images stay in place; otherwise the cn set
        // replaces all three.
        if (!LanguageUtils.isForeignLanguage()) {
            mImg1.setImageResource(R.mipmap.pdf_img_cn_1);
            mImg2.setImageResource(R.mipmap.pdf_img_cn_2);
            mImg3.setImageResource(R.mipmap.pdf_img_cn_3);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {
        ViewUtils.setOnClick(mBack, view -> finish());

        ViewUtils.setOnClick(mChooseComplete, view -> {
            // A new dialog is built on each tap, with its total taken from price.
            PayMethodChooseDialog dialog = new PayMethodChooseDialog(context);
            dialog.setTotalPrice(price)
                    .setOnPayMethodChooseCompletedListener(new PayMethodChooseDialog.OnPayMethodChooseCompletedListener() {
                        @Override
                        public void onPayMethodChoose(String way) {
                            // only the alipay choice confirms the purchase here
                            switch (way) {
                                case "alipay":
                                    showPaySuccess();
                                    break;
                                case "wechat":
                                    break;
                            }
                        }
                    })
                    .show();
        });
    }

    /**
     * Only shows the confirmation alert; it neither closes the screen nor sets a result.
     */
    final void showPaySuccess() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.payBuySuccess)
                .setPositiveButton(R.string.ok, PdfPayActivity::onPaySuccessConfirmed)
                .show();
    }

    private static void onPaySuccessConfirmed(DialogInterface dialog, int which) {
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setTranslucentForView(this, 0, mTitleLayoutWrapper);
    }

    /**
     * Started without a request code, so no result goes back to the caller.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PdfPayActivity.class);
        context.startActivity(intent);
    }
}
