/*
 * Looks up the PDF dialog's eight required views by id and stores them in the dialog's fields,
 * then nulls those fields on unbind. Binding can start from the dialog alone, which searches its
 * window's decor view, or from any view tree the caller passes. The fields are valid from
 * construction until unbind, and a second unbind throws.
 */
package com.quanolin.qingqing.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.quanolin.qingqing.R;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

public class PdfDownloadDialog_ViewBinding implements Unbinder {
    private PdfDownloadDialog target;

    @UiThread
    public PdfDownloadDialog_ViewBinding(PdfDownloadDialog target) {
        // The search root is the whole window hierarchy, so the dialog's content must already be
        // set when this runs or the lookups below throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfDownloadDialog_ViewBinding(PdfDownloadDialog target, View source) {
        this.target = target;

        // Lookups run in order, and the first missing id or wrong type throws. When that happens,
        // the earlier fields are already assigned and the later ones are left unset.
        target.mReportPdfDesc = Utils.findRequiredViewAsType(source, R.id.report_pdf_desc, "field 'mReportPdfDesc'", TextView.class);
        target.mPdfIcon = Utils.findRequiredViewAsType(source, R.id.pdf_icon, "field 'mPdfIcon'", ImageView.class);
        target.mGenerateBtn = Utils.findRequiredViewAsType(source, R.id.generate_btn, "field 'mGenerateBtn'", TextView.class);
        target.mGeneratingText = Utils.findRequiredViewAsType(source, R.id.generating_text, "field 'mGeneratingText'", TextView.class);
        target.mDownloadBtn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'mDownloadBtn'", TextView.class);
        target.mDownloadProgressBar = Utils.findRequiredViewAsType(source, R.id.download_progress_bar, "field 'mDownloadProgressBar'", ProgressBar.class);
        target.mCancelDownload = Utils.findRequiredViewAsType(source, R.id.cancel_download, "field 'mCancelDownload'", ImageView.class);
        target.mDownloadBlock = Utils.findRequiredViewAsType(source, R.id.download_block, "field 'mDownloadBlock'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local and the field is nulled before the views are cleared. A
        // repeated unbind therefore sees null and throws instead of clearing twice.
        PdfDownloadDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReportPdfDesc = null;
        target.mPdfIcon = null;
        target.mGenerateBtn = null;
        target.mGeneratingText = null;
        target.mDownloadBtn = null;
        target.mDownloadProgressBar = null;
        target.mCancelDownload = null;
        target.mDownloadBlock = null;
    }
}
