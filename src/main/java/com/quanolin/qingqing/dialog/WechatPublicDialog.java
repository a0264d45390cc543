/*
 * Shows a bottom sheet with a title and an account name. setContentByVender fills both from a
 * vendor code, and setWechatAccount sets only the account. The public constructor goes through the
 * themed constructor, which inflates and binds the views before either setter can be called.
 */
package com.quanolin.qingqing.dialog;

import com.quanolin.qingqing.R;

import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

public class WechatPublicDialog extends CustomBottomSheetDialog {


    @BindView(R.id.wechat_account)
    TextView mWechatAccount;
    @BindView(R.id.wecha_title)
    TextView mWechaTitle;

    public WechatPublicDialog(@NonNull Context context) {
        // Delegates to the themed constructor so that init runs with this style.
        this(context, R.style.style_309);
    }

    private void init() {

        setContentView(R.layout.wechat_public_dialog);
        ViewBinder.bind(this);

    }

    private WechatPublicDialog(@NonNull Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        init();
    }

    private WechatPublicDialog(@NonNull Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Returns this so calls can be chained, and it relies on init having bound the view.
     */
    public WechatPublicDialog setWechatAccount(String wechatAccount){
        mWechatAccount.setText(wechatAccount);
        return this;
    }

    // Picks the public account shown for the given vendor
    public WechatPublicDialog setContentByVender(int vender) {

        String title, account;
        // Code 45 picks the first pair, 7 or 8 the second, and any other value falls back to the
        // default title and account.
        switch (vender) {
            case 45:
                title = getContext().getString(R.string.string_4b0);
                account = "partner_account_a";
                break;
            case 8:
            case 7:
                title = getContext().getString(R.string.string_51c);
                account = "partner_account_b";
                break;
            default:
                title = "ExampleBrand";
                account = "example_account";
                break;
        }
        // Whichever title was picked, the same suffix resource is appended to it.
        title += getContext().getString(R.string.string_4e3);
        mWechaTitle.setText(title);
        mWechatAccount.setText(account);

        return this;
    }


}
