/*
 * Shows a bottom sheet where the user picks one of two payment methods and then reports that pick.
 * Each constructor inflates the layout, binds the view fields and wires the click handlers.
 * Tapping a box stores its method string and refreshes which box is selected. Tapping the finish
 * view dismisses the dialog and passes the stored string to the listener. The setters return the
 * dialog, so a caller can chain the total price and the listener before showing it.
 */
package com.quanolin.qingqing.dialog;

import android.content.Context;
import android.content.DialogInterface;
import androidx.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quanolin.qingqing.R;
import app.util.DensityUtils;
import com.quanolin.qingqing.util.ViewUtils;
import com.quanolin.qingqing.util.PriceFormatter;

public class PayMethodChooseDialog extends CustomBottomSheetDialog {

    /**
     * These two strings are the only values mCurrentPayMethod takes, so they are the only values
     * the listener ever receives.
     */
    public static final String PAY_METHOD_APLIPAY = "alipay";
    public static final String PAY_METHOD_WECHAT = "wechat";

    @BindView(R.id.alipay_select)
    ImageView mAlipaySelect;
    @BindView(R.id.alipay_box)
    LinearLayout mAlipayBox;
    @BindView(R.id.wechat_select)
    ImageView mWechatSelect;
    @BindView(R.id.wechat_box)
    LinearLayout mWechatBox;
    @BindView(R.id.total)
    TextView mTotal;
    @BindView(R.id.choose_complete)
    TextView mChooseComplete;

    private OnPayMethodChooseCompletedListener mOnPayMethodChooseCompletedListener;

    /**
     * Starts as the first method, so the first box shows as selected and is reported if the user
     * never taps a box.
     */
    private String mCurrentPayMethod = PAY_METHOD_APLIPAY;

    public PayMethodChooseDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PayMethodChooseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected PayMethodChooseDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        // The layout must be set before binding because binding looks the views up in the dialog
        // window, and the setup calls that follow need the bound fields.
        setContentView(R.layout.dialog_pay_method);
        ButterKnife.bind(this);

        setUpPayMethodUi();
        initListener();
    }

    private void setUpPayMethodUi() {
        // Only the two boxes' selected flags change here; a value other than the two constants
        // would leave both flags as they were.
        switch (mCurrentPayMethod) {
            case PAY_METHOD_APLIPAY:
                mAlipayBox.setSelected(true);
                mWechatBox.setSelected(false);
                break;
            case PAY_METHOD_WECHAT:
                mAlipayBox.setSelected(false);
                mWechatBox.setSelected(true);
                break;
        }
    }

    private void initListener() {
        ViewUtils.setOnClickListener(mAlipayBox,v -> {
            mCurrentPayMethod = PAY_METHOD_APLIPAY;
            setUpPayMethodUi();
        });

        ViewUtils.setOnClickListener(mWechatBox,v -> {
            mCurrentPayMethod = PAY_METHOD_WECHAT;
            setUpPayMethodUi();
        });

        ViewUtils.setOnClickListener(mChooseComplete,v -> {
            // The dialog always closes, but the listener is told of the choice only when one has
            // been set.
            dismiss();
            if (mOnPayMethodChooseCompletedListener != null) {
                mOnPayMethodChooseCompletedListener.onPayMethodChoose(mCurrentPayMethod);
            }
        });
    }

    public interface OnPayMethodChooseCompletedListener {
        void onPayMethodChoose(String payMethod);
    }

    // Currency sign and decimal part are drawn smaller than the integer part
    public PayMethodChooseDialog setTotalPrice(double price) {
        // The spans split the text by position: the sign is index 0, the integer part runs up to
        // the first '.', and the rest is the decimal part. For a formatted price of "12.50" the
        // text has six characters, so 0–1 gets 15dp, 1–3 gets 30dp and 3–6 gets 15dp.
        String priceDes = "\uffe5" + PriceFormatter.formatPrice(price);
        SpannableStringBuilder style = new SpannableStringBuilder(priceDes);
        style.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(15)), 0, 1, Spannable
                .SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(30)), 1, priceDes.indexOf
                ('.'), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        style.setSpan(new AbsoluteSizeSpan(DensityUtils.dpToPx(15)), priceDes.indexOf
                ('.'), priceDes.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTotal.setText(style);
        return this;
    }

    public PayMethodChooseDialog setOnPayMethodChooseCompletedListener(OnPayMethodChooseCompletedListener onPayMethodChooseCompletedListener) {
        mOnPayMethodChooseCompletedListener = onPayMethodChooseCompletedListener;
        return this;
    }
}
