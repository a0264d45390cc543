package com.quanolin.qingqing.dialog;

import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.StyleRes;

/**
 * Bottom sheet that shows a public account name and title.
 */
public class WechatPublicDialog extends CustomBottomSheetDialog {


    @BindView(2131297497)
    TextView mWechatAccount;
    @BindView(2131297500)
    TextView mWechaTitle;

    public WechatPublicDialog(@NonNull Context context) {
        // The public constructor always uses this fixed theme and runs init.
        this(context, 2131952393);
    }

    private void init() {

        setContentView(2131492978);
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
     * Overwrites whatever account text setContentByVender put there.
     */
    public WechatPublicDialog setWechatAccount(String wechatAccount){
        mWechatAccount.setText(wechatAccount);
        return this;
    }

    // Picks the public account shown for the given vendor
    public WechatPublicDialog setContentByVender(int vender) {

        String title, account;
        // Vendors 7 and 8 share one account. Any other vendor code falls to the default.
        switch (vender) {
            case 45:
                title = getContext().getString(2131887280);
                account = "partner_account_a";
                break;
            case 8:
            case 7:
                title = getContext().getString(2131887388);
                account = "partner_account_b";
                break;
            default:
                title = "ExampleBrand";
                account = "example_account";
                break;
        }
        // The same suffix is appended to every title.
        title += getContext().getString(2131887331);
        mWechaTitle.setText(title);
        mWechatAccount.setText(account);

        return this;
    }


}
