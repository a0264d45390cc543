/*
 * Shows a web page in a WebView under an app toolbar. start passes the URL, the first title and an
 * FAQ flag through Intent extras. initViews reads those extras and builds the HtmlInterface
 * bridge, initData wires the buttons and the bridge listener, initFromBundle sets up the toolbar
 * and calls configureWebView, and initListeners loads the URL. Page scripts reach the app through
 * the bridge registered as "scaleup", where a "wechat" request either copies a given account or
 * asks the presenter to load one. Back presses walk the WebView history before closing the screen,
 * and onDestroy tears the WebView down.
 */
package com.quanolin.qingqing.activity.html;

import logging.Logger;

import binding.BindView;
import app.component.ActivityInjector;
import app.util.AppUtils;
import app.util.ClipboardUtil;
import app.util.DensityUtils;
import app.util.InputValidator;
import app.util.NetworkUtil;
import app.util.StatusBarUtils;
import app.util.ToastUtils;
import app.util.ViewClickUtils;
import htmlpage.HtmlPagePresenter;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.feedback.FeedBackActivity;

import androidx.annotation.Nullable;

public class HtmlActivity extends BaseActivity<HtmlPagePresenter> {
    /**
     * Intent extra keys shared by start and initViews; when the FAQ extra is absent, the flag
     * defaults to false.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    public static final String FAQ_EXTRA = "faq";

    @BindView(R.id.leftIcon)
    public ImageView leftIcon;
    @BindView(R.id.back_button)
    public ImageView backButton;
    @BindView(R.id.titleView)
    public TextView titleView;
    @BindView(R.id.share_button)
    public ImageView shareButton;

    @BindView(R.id.feedback_button)
    public ImageView feedbackButton;
    @BindView(R.id.subtitleView)
    public TextView subtitleView;
    @BindView(R.id.toolbarLayout)
    public ConstraintLayout toolbarLayout;
    @BindView(R.id.webView)
    public WebView webView;

    /**
     * Filled from the Intent extras in initViews. The title is only the first toolbar text,
     * because onReceivedTitle later replaces it with the page's own title.
     */
    public String title;
    public String url;

    public boolean isFaq;

    /**
     * Created in initViews, given its listener in initData and exposed to page scripts in
     * configureWebView, so it must exist before either of those runs.
     */
    public HtmlInterface jsInterface;

    /**
     * Opens a normal page without the FAQ toolbar button.
     */
    public static void start(Context context, String title, String url) {
        start(context, title, url, false);
    }

    public static void start(Context context, String title, String url, boolean isFaq) {
        Intent intent = new Intent(context, HtmlActivity.class);
        intent.putExtra(TITLE_EXTRA, title);
        intent.putExtra(URL_EXTRA, url);
        intent.putExtra(FAQ_EXTRA, isFaq);
        new StringBuilder().append("open: ").append(url);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_html;
    }

    @Override
    public void initListeners() {
        // Relies on url having been read from the Intent in initViews.
        webView.loadUrl(url);
    }
    

    @Override
    public void initViews() {
        title = getIntent().getStringExtra(TITLE_EXTRA);
        url = getIntent().getStringExtra(URL_EXTRA);
        isFaq = getIntent().getBooleanExtra(FAQ_EXTRA, false);

        jsInterface = new HtmlInterface(context);
    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClicked);
        ViewClickUtils.setClickListener(feedbackButton, this::onFeedbackClicked);

        // Only the "wechat" type does anything. With an account, the account text is copied;
        // without one, presenter.loadDietitianWechat is called.
        jsInterface.setListener(new HtmlInterface.ThirdPartListener() {
            @Override
            public void onThirdPartWithAccount(String type, String account) {
                if (type.equals("wechat")) {
                    copyToClipboard(account);
                }
            }

            @Override
            public void onThirdPart(String type) {
                if (type.equals("wechat")) {
                    presenter.loadDietitianWechat();
                }
            }
        });
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onFeedbackClicked(View view) {
        FeedBackActivity.start(context);
    }

    @Override
    public void initFromBundle(@Nullable Bundle savedInstanceState) {
        titleView.setText(title);

        leftIcon.setVisibility(View.VISIBLE);
        backButton.setImageResource(R.drawable.back_icon);

        // In FAQ mode the feedback button is shrunk to a 22dp square and shown with a help icon.
        // Its click, wired in initData, opens FeedBackActivity.
        if (isFaq) {
            ViewGroup.LayoutParams lp = feedbackButton.getLayoutParams();
            lp.width = DensityUtils.dp2px(22.0F);
            lp.height = DensityUtils.dp2px(22.0F);
            feedbackButton.setLayoutParams(lp);

            feedbackButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            feedbackButton.setImageResource(R.drawable.ic_help_gray);
            feedbackButton.setVisibility(View.VISIBLE);
        }

        // Uses jsInterface, so initViews must have run first.
        configureWebView();
    }

    @Override
    public void injectComponent(ActivityInjector activityInjector) {
        activityInjector.injectHtmlActivity(this);
    }


    @Override
    public void setStatusBar() {
        StatusBarUtils.applyStatusBar(this, Color.TRANSPARENT, toolbarLayout);
    }

    @Override
    public void onBackClick() {
        Logger.d("mWebView.canGoBack %s", webView.canGoBack());
        // A back press first steps back through pages visited inside the WebView. It falls through
        // to the base behaviour only once no history is left.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackClick();
        }
    }

    public final void copyToClipboard(String text) {
        // Null or empty text is ignored with no toast. Otherwise the copy-success toast always
        // shows, and a second toast asks the user to check the network when none is available.
        if (!TextUtils.isEmpty(text)) {
            ClipboardUtil.copy(text);
            ToastUtils.showToast(R.string.copy_success);

            if (!NetworkUtil.isNetworkAvailable(context)) {
                ToastUtils.showToast(R.string.check_network);
            }
        }
    }

    public final void configureWebView() {
        WebSettings mWebSettings = webView.getSettings();
        // JavaScript must be on for the page to call the bridge registered below.
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);

        // File access is refused and so is mixed HTTP content on HTTPS pages. DOM storage and
        // databases stay on, with the database path set to the app cache directory.
        mWebSettings.setAllowFileAccess(false);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setDefaultTextEncodingName("utf-8");

        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setDisplayZoomControls(false);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);

        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setDatabaseEnabled(true);

        mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        mWebSettings.setSavePassword(false);
        String dbFilePath = AppUtils.getAppContext().getCacheDir().getAbsolutePath();
        mWebSettings.setDatabasePath(dbFilePath);

        try {
            // Drops any objects registered under these three names. An exception is only printed,
            // so the rest of the setup still runs.
            webView.removeJavascriptInterface("searchBoxJavaBridge_");
            webView.removeJavascriptInterface("accessibility");
            webView.removeJavascriptInterface("accessibilityTraversal");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Page scripts call the bridge as window.scaleup.gotoThirdPart,
        // window.scaleup.gotoThirdPartWithAccount and window.scaleup.showTip.
        webView.addJavascriptInterface(jsInterface, "scaleup");

        webView.setWebViewClient(new WebViewClient() {
            // URL of the page most recently started. It is set in onPageStarted and compared in
            // shouldOverrideUrlLoading.
            public String pageUrl;

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageUrl = url;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // The WebResourceError getters need API 23, so older devices log nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Logger.d("webkit err %s %s", error.getErrorCode(), error.getDescription());
                }
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only a navigation to exactly the current page's URL is handled here, and every
                // such case returns true; any other URL goes to the default handling. In order: an
                // "mqqwpa" URL is handed to an external app, a "tbopen" URL is swallowed, and any
                // other URL is reloaded here if it is valid.
                if (pageUrl != null && pageUrl.equals(url)) {
                    if (!TextUtils.isEmpty(url) && (url.startsWith("mqqwpa"))) {
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                            startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                            ToastUtils.showToast(R.string.open_wechat_fail);
                        }

                        return true;
                    }

                    if (!TextUtils.isEmpty(url) && url.startsWith("tbopen")) {
                        return true;
                    }

                    // An invalid URL is not loaded but still returns true, so the navigation is
                    // dropped.
                    if (InputValidator.isValidUrl(url)) {
                        view.loadUrl(url);
                    }
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The page's title overwrites the Intent title. For example, the empty title sent
                // by ForgotPasswordActivity's help button is replaced once the FAQ page reports
                // its title.
                titleView.setText(title);
                super.onReceivedTitle(view, title);
            }
        });
    }

    /**
     * Public entry that copies through copyToClipboard, with the same empty-text check and toasts.
     */
    public void copyAccount(String account) {
        copyToClipboard(account);
    }

    @Override
    public void onDestroy() {
        // The WebView is detached, blanked, stopped and stripped of both clients before destroy,
        // so the cleared clients no longer receive page events. Nulling the field makes a second
        // call skip this block.
        if (webView != null) {
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.destroy();
            webView = null;
        }

        super.onDestroy();
    }
}
