/*
 * Displays a local PDF file whose path arrives as an intent extra, and lets the user share that
 * file with another app. initViews turns the extra into a File, initListeners configures the
 * PDFView and loads that file, and initData wires the back and share buttons, so initViews must
 * run before the other two. Link taps inside the document either open a validated URL in
 * HtmlActivity or jump to the target page. Load, page and render events are only logged.
 */
package com.quanolin.qingqing.activity.pdf;

import logging.Logger;

import app.util.InputValidator;
import app.util.StatusBarUtils;
import app.util.ViewClickUtils;
import androidx.annotation.Nullable;
import binding.BindView;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.model.LinkTapEvent;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.base.BaseActivity;
import com.quanolin.qingqing.activity.html.HtmlActivity;

import java.io.File;

public class PdfViewerActivity extends BaseActivity {
    /**
     * The intent extra key for the file path; start is the shown way to set it.
     */
    public static final String EXTRA_PDF_FILE_PATH = "PDF_FILE_PATH";

    @BindView(R.id.back_button)
    public ImageView backButton;

    @BindView(R.id.title_text)
    public TextView titleText;

    @BindView(R.id.subtitle_text)
    public TextView subtitleText;

    @BindView(R.id.right_icon)
    public ImageView rightIcon;

    @BindView(R.id.action_icon)
    public ImageView shareButton;

    @BindView(R.id.pdfView)
    public PDFView pdfView;

    @BindView(R.id.header_icon)
    public ImageView headerIcon;

    @BindView(R.id.root)
    public ConstraintLayout rootLayout;

    public String pdfPath;

    public File pdfFile;

    public static void start(Context context, String pdfFilePath) {
        Intent intent = new Intent(context, PdfViewerActivity.class);
        intent.putExtra(EXTRA_PDF_FILE_PATH, pdfFilePath);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pdf_viewer;
    }

    @Override
    public void initViews() {
        pdfPath = getIntent().getStringExtra(EXTRA_PDF_FILE_PATH);
        // new File throws NullPointerException when the extra is missing, so the activity must be
        // started with a path.
        pdfFile = new File(pdfPath);
    }

    @Override
    public void initFromBundle(@Nullable Bundle intentExtras) {
        titleText.setText(R.string.settings_issues);
        backButton.setVisibility(View.VISIBLE);
        headerIcon.setVisibility(View.VISIBLE);
        shareButton.setImageResource(R.drawable.icon_share);
        shareButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtils.setup(this, 0, rootLayout);
    }

    @Override
    public void initListeners() {
        pdfView.useBestQuality(true);

        // Scrolls vertically from page 0 with double-tap zoom, no annotation rendering, no
        // password, no scroll handle, a spacing of 8 between pages, and each page fitted to the
        // view width. The chain must end with load(), which applies these settings and starts
        // rendering.
        pdfView.fromFile(pdfFile)
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .onLoad(PdfViewerActivity::onLoadComplete)
                .onPageChange(PdfViewerActivity::onPageChanged)
                .onPageScroll(PdfViewerActivity::onPageScrolled)
                .onError(Throwable::printStackTrace)
                .onPageError(PdfViewerActivity::onPageError)
                .onRender(new OnRenderListener() {
                    @Override
                    public void onInitiallyRendered(int nbPages) {
                        Logger.d("pdf onInitiallyRendered nbPages %d", nbPages);
                    }
                })
                .enableAnnotationRendering(false)
                .password(null)
                .scrollHandle(null)
                .enableAntialiasing(true)
                .spacing(8)
                .autoSpacing(false)
                .linkHandler(new LinkHandler() {
                    @Override
                    public void handleLinkEvent(LinkTapEvent event) {
                        Logger.d("pdf handleLinkEvent");
                        String uri = event.getLink().getUri();
                        Integer page = event.getLink().getDestPageIdx();
                        // A non-empty URI takes priority over a page target; a link with neither
                        // does nothing.
                        if (uri != null && !uri.isEmpty()) {
                            openLink(uri);
                        } else if (page != null) {
                            jumpToPage(page);
                        }
                    }

                    private void jumpToPage(int page) {
                        pdfView.jumpTo(page);
                    }

                    private void openLink(String url) {
                        // Only URLs that pass InputValidator are opened, and the URL is passed for
                        // both HtmlActivity arguments.
                        if (InputValidator.isValid(url)) {
                            HtmlActivity.start(context, url, url);
                        }
                    }
                })
                .pageFitPolicy(FitPolicy.WIDTH)
                .pageSnap(false)
                .pageFling(false)
                .nightMode(false)
                .load();

    }

    @Override
    public void initData() {
        ViewClickUtils.setClickListener(backButton, this::onBackClick);
        ViewClickUtils.setClickListener(shareButton, this::onShareClick);
    }

    /**
     * These handlers are static and only log, so they need no activity instance and serve as plain
     * method references.
     */
    public static void onLoadComplete(int nbPages) {
        Logger.d("pdf loadComplete %d", nbPages);
    }

    public static void onPageChanged(int page, int pageCount) {
        Logger.d("pdf onPageChanged page %d pageCount %d", page, pageCount);
    }

    public static void onPageScrolled(int page, float positionOffset) {
        Logger.d("pdf onPageScrolled page %d positionOffset %s", page, positionOffset);
    }

    public static void onPageError(int page, Throwable e) {
        Logger.d("pdf onPageError page %d", page);
        e.printStackTrace();
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view) {
        sharePdf(pdfFile);
    }

    public final void sharePdf(File file) {
        // A null or missing file makes the share button do nothing.
        if (file != null && file.exists()) {
            Intent intent = new Intent(Intent.ACTION_SEND);
            Uri uri;
            //android 7.0以上要通过FileProvider把File转化为Uri

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".pdf.provider", file);
            } else {
                // Older versions still accept a plain file URI.
                uri = Uri.fromFile(file);
            }

            Logger.d("shared uri %s", uri.toString());

            //通过ACTION_SEND方式来进行分享
            intent.putExtra(Intent.EXTRA_STREAM, uri);//这里传入的值就为uri
            intent.setType("application/pdf");//不同的类型可以自己改
            // setFlags replaces any earlier flags, so the read grant has to be added after it with
            // addFlags.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);//这里是读取权限
            // A failure to show the chooser is only printed, and the user sees no error.
            try {
                context.startActivity(Intent.createChooser(intent, context.getString(R.string.settings_issues)));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
