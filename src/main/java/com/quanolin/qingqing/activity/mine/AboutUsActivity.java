/*
 * About page whose rows depend on the locale and on the current vendor read from UserHelper.
 * initFromBundle sets the title and the version line, shows the ICP row only for Simplified
 * Chinese, and shows the skin, Weibo and WeChat rows by vendor type. initData wires each row: the
 * ICP, skin and Weibo rows open HtmlActivity pages, WeChat opens a dialog, and tapping the version
 * line opens a skin picker. The picker's choices go to the static onSkinSelected, which hands a
 * skin number to SkinChangeManager.
 */
package com.quanolin.qingqing.activity.mine;

import app.util.AppInfo;
import app.util.LocaleUtils;
import app.util.SkinChangeManager;
import app.util.StatusBarUtils;
import app.util.UserHelper;
import app.util.ViewClickUtils;

import app.body.composition.ReportIconUtil;

import binding.BindView;

import androidx.annotation.Nullable;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;
import com.quanolin.qingqing.dialog.WechatPublicDialog;

/**
 *
 * @ClassName: AboutUsActivity
 * @Description: 关于我们
 */
public class AboutUsActivity extends BaseActivity {
    @BindView(R.id.iv_title_icon)
    public ImageView titleIcon;
    @BindView(R.id.iv_back)
    public ImageView backButton;
    @BindView(R.id.tv_page_title)
    public TextView titleText;
    @BindView(R.id.iv_title_right)
    public ImageView titleRightIcon;
    @BindView(R.id.tv_title_right)
    public TextView titleRightText;
    @BindView(R.id.cl_root)
    public ConstraintLayout rootLayout;
    @BindView(R.id.tv_version)
    public TextView versionText;
    @BindView(R.id.tv_icp)
    public TextView icpButton;
    @BindView(R.id.iv_arrow)
    public ImageView arrowIcon;
    @BindView(R.id.ll_skin)
    public LinearLayout skinItem;
    @BindView(R.id.v_weibo_divider)
    public View weiboDivider;
    @BindView(R.id.ll_weibo)
    public LinearLayout weiboItem;
    @BindView(R.id.ll_wechat)
    public LinearLayout wechatItem;
    @BindView(R.id.v_skin_divider)
    public View skinDivider;
    @BindView(R.id.ll_share_layout)
    public LinearLayout shareLayout;

    /**
     * Needs only a Context, and no extras are passed.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, view -> onBackClicked(view));
        ViewClickUtils.setClickListener(icpButton, view -> onIcpClicked(view));
        ViewClickUtils.setClickListener(skinItem, view -> onSkinClicked(view));
        ViewClickUtils.setClickListener(weiboItem, view -> onWeiboClicked(view));
        ViewClickUtils.setClickListener(wechatItem,view -> onWechatClicked(view));
        // The version line opens the skin choice (vendors' looks, or back to the default one).
        ViewClickUtils.setClickListener(versionText, view -> showSkinDialog(view));
    }

    @Override
    public void initFromBundle(@Nullable Bundle data) {
        titleText.setText(R.string.about_us);
        titleIcon.setVisibility(View.VISIBLE);

        // Only Simplified Chinese shows the ICP row; any other locale removes it with GONE.
        icpButton.setVisibility(LocaleUtils.isSimplifiedChinese() ? View.VISIBLE : View.GONE);

        // The version name fills the "Ver:%s" pattern, for example "Ver:" followed by whatever
        // AppInfo returns.
        versionText.setText(String.format("Ver:%s", AppInfo.getVersionName()));

        // The vendor is read once here and used by all three visibility checks below.
        int vendor = UserHelper.getCurrentVendor();

        // The skin row and its divider appear only for vendors where isBodyType holds.
        if (ReportIconUtil.isBodyType(vendor)) {
            skinItem.setVisibility(View.VISIBLE);
            skinDivider.setVisibility(View.VISIBLE);
        } else {
            skinItem.setVisibility(View.GONE);
            skinDivider.setVisibility(View.GONE);
        }

        // Weibo, its divider and WeChat appear together for vendors where isBasicType holds.
        if (ReportIconUtil.isBasicType(vendor)) {
            weiboItem.setVisibility(View.VISIBLE);
            weiboDivider.setVisibility(View.VISIBLE);
            wechatItem.setVisibility(View.VISIBLE);
        } else {
            weiboItem.setVisibility(View.GONE);
            weiboDivider.setVisibility(View.GONE);
            wechatItem.setVisibility(View.GONE);
        }
        // This runs after the vendor check, so a basic-type vendor in a non-Chinese locale still
        // shows WeChat but loses the Weibo row and its divider.
        if(!LocaleUtils.isChinese()){
            weiboItem.setVisibility(View.GONE);
            weiboDivider.setVisibility(View.GONE);
        }

        // When neither type holds, all the rows above are already gone, and the whole share layout
        // is hidden too.
        if (!ReportIconUtil.isBodyType(vendor) && !ReportIconUtil.isBasicType(vendor)) {
            shareLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void setStatusBar() {
        // The status bar is set up against the root layout.
        StatusBarUtils.setupStatusBar(this, 0, rootLayout);
    }

    private void onBackClicked(View view) {
        goBack();
    }

    private void onIcpClicked(View view) {
        // The page opens with an empty title.
        HtmlActivity.start(context, "", "https://beian.miit.gov.cn");
    }
    private void onSkinClicked(View view) {
        // The vendor is read again at click time rather than taken from initFromBundle.
        int vendor = UserHelper.getCurrentVendor();
        LocaleUtils.isChinese();
        //vendor 45 打开商店页
        String url = vendor == 45 ? "https://shop.example/" : "https://www.brand.example";
        // The page title comes from the skin-store string whichever URL is chosen.
        HtmlActivity.start(context, getString(R.string.webpage_skin_store), url);
    }
    private void onWeiboClicked(View view) {
        HtmlActivity.start(context, getString(R.string.weibo_qingqing_delingha), "https://weibo.com/");
    }

    private void onWechatClicked(View view) {
        // The dialog's content is picked from the current vendor each time it opens.
        new WechatPublicDialog(context).setContentByVender(UserHelper.getCurrentVendor()).show();
    }

    private void showSkinDialog(View view) {
        // The list order fixes the indexes that onSkinSelected switches on: 0, 1 and 2.
        new AlertDialog.Builder(context).setTitle("皮肤切换").setItems(new String[]{"5/14", "51", "还原"
        }, (dialog, which) -> onSkinSelected(dialog, which)).show();
    }

    public static void onSkinSelected(DialogInterface dialog, int which) {
        // Index 0 passes 14, index 1 passes 51 and index 2 passes -1 to changeSkin. Any other
        // index does nothing, and the dialog argument is not used.
        switch (which) {
            case 0:
                SkinChangeManager.changeSkin(14, null);
                break;
            case 1:
                SkinChangeManager.changeSkin(51, null);
                break;
            case 2:
                SkinChangeManager.changeSkin(-1, null);
                break;
        }
    }

    public void goBack() {
        finish();
    }
}
