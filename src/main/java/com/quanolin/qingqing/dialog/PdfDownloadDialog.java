/*
 * Runs a bottom sheet for a PDF report. Depending on the report's type it shows a generate button,
 * a generating notice or a download button, plus a progress bar while downloading. Callers open it
 * with showDialog or update it with refreshDialogUi, and both run setUpUi. showProgressView and
 * setProgress drive the bar, and the cancel control resets it. Button taps go to
 * OnPdfDownloadDialogAction, and each tap handler checks it for null first.
 */
package com.quanolin.qingqing.dialog;

import app.util.ViewClickUtils;

import binding.BindView;
import binding.ViewBinder;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanolin.qingqing.R;

import pdf.PdfReportEntity;

public class PdfDownloadDialog extends CustomBottomSheetDialog {

    @BindView(R.id.report_pdf_desc)
    TextView mReportPdfDesc;
    @BindView(R.id.pdf_icon)
    ImageView mPdfIcon;
    @BindView(R.id.download_block)
    LinearLayout mDownloadBlock;
    @BindView(R.id.pb_download_progress)
    ProgressBar mDownloadProgressBar;
    @BindView(R.id.download_btn)
    TextView mDownloadBtn;
    @BindView(R.id.generate_btn)
    TextView mGenerateBtn;
    @BindView(R.id.generating_text)
    TextView mGeneratingText;
    @BindView(R.id.cancel_download)
    ImageView mCancelDownload;

    private OnPdfDownloadDialogAction mOnPdfDownloadDialogAction;

    public PdfDownloadDialog(@NonNull Context context) {
        super(context);
        init(context);
    }

    public PdfDownloadDialog(@NonNull Context context, int theme) {
        super(context, theme);
        init(context);
    }

    public PdfDownloadDialog(@NonNull Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        setContentView(R.layout.pdf_download_dialog);
        // Binds the annotated fields after setContentView, since the views must exist in the
        // dialog before lookup; initListener depends on them being set.
        ViewBinder.bind(this);

        initListener();
    }

    private void initListener() {
        ViewClickUtils.setClickListener(mGenerateBtn, v -> {//generate btn
            if (mOnPdfDownloadDialogAction != null) {
                mOnPdfDownloadDialogAction.onPdfGenerateBtnClick();
            }
        });

        ViewClickUtils.setClickListener(mDownloadBtn, v -> {
            if (mOnPdfDownloadDialogAction != null) {
                mOnPdfDownloadDialogAction.onPdfDownloadBtnClick();
            }
        });

        // Notifies first, then returns the view to its pre-download state: download button
        // visible, progress block hidden, bar at 0.
        ViewClickUtils.setClickListener(mCancelDownload, v -> {
            if (mOnPdfDownloadDialogAction != null) {
                mOnPdfDownloadDialogAction.onPdfCancelDownloadBtnClick();
            }
            mDownloadBtn.setVisibility(View.VISIBLE);
            mDownloadBlock.setVisibility(View.GONE);
            mDownloadProgressBar.setProgress(0);
        });
    }

    private void setUpUi(PdfReportEntity pdfReportEntity) {

        // Hides all four controls first so that at most one is visible after the switch; an
        // unknown type leaves all of them hidden and keeps the previous description and icon.
        mDownloadBlock.setVisibility(View.GONE);
        mDownloadBtn.setVisibility(View.GONE);
        mGeneratingText.setVisibility(View.GONE);
        mGenerateBtn.setVisibility(View.GONE);

        // Type 0 shows the generate button, 1 shows the generating text, and 2 shows the download
        // button.
        switch (pdfReportEntity.getType()) {

            case 0:
                mReportPdfDesc.setText(R.string.string_442);
                mPdfIcon.setImageResource(R.mipmap.mipmap_9b);
                mGenerateBtn.setVisibility(View.VISIBLE);
                break;
            case 1:
                mReportPdfDesc.setText(R.string.string_441);
                mPdfIcon.setImageResource(R.mipmap.mipmap_9b);
                mGeneratingText.setVisibility(View.VISIBLE);
                break;
            case 2:
                mReportPdfDesc.setText(R.string.string_440);
                mPdfIcon.setImageResource(R.mipmap.mipmap_9c);
                mDownloadBtn.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    public void refreshDialogUi(PdfReportEntity pdfReportEntity) {
        setUpUi(pdfReportEntity);

    }


    //更新进度条
    public void setProgress(int progress) {
        // Only moves the bar; call showProgressView first, or the bar stays inside the hidden
        // download block.
        mDownloadProgressBar.setProgress(progress);
    }

    //显示进度条
    public void showProgressView() {
        // Swaps the download button for the progress block and restarts the bar at 0.
        mDownloadBtn.setVisibility(View.GONE);
        mDownloadBlock.setVisibility(View.VISIBLE);
        mDownloadProgressBar.setProgress(0);

    }

    /**
     * Sets up the UI before show() so the sheet opens in the right state, and returns this for
     * chaining.
     */
    public PdfDownloadDialog showDialog(PdfReportEntity pdfReportEntity) {
        setUpUi(pdfReportEntity);
        show();
        return this;
    }

    public PdfDownloadDialog setOnPdfDownloadDialogAction(OnPdfDownloadDialogAction onPdfDownloadDialogAction) {
        mOnPdfDownloadDialogAction = onPdfDownloadDialogAction;
        return this;
    }

    public interface OnPdfDownloadDialogAction {

        void onPdfDownloadBtnClick();//下载pdf

        void onPdfGenerateBtnClick();//生成pdf

        void onPdfCancelDownloadBtnClick();//取消下载

    }
}
