/*
 * Follows a report's PDF from ReportActivity to the viewer. The PDF record starts in state 0, and
 * the generate button in the download sheet moves it on. The screen's own polling must reach state
 * 2 before the download button is used. After downloading, the file must begin with the PDF
 * header, and PdfViewerActivity must be started and must render one page with a plausible share of
 * dark pixels.
 */
package com.quanolin.qingqing.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.quanolin.qingqing.Person;
import com.quanolin.qingqing.R;
import com.quanolin.qingqing.activity.pdf.PdfViewerActivity;
import com.quanolin.qingqing.activity.weighing.ReportActivity;
import com.quanolin.qingqing.core.models.entities.weighing.ReportEntity;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The report's PDF: generated on the server, polled until ready, downloaded and opened. */
@RunWith(RobolectricTestRunner.class)
public class ReportPdfTest extends ReportTestBase {

    @Test
    public void pdfIsGeneratedDownloadedAndShown() throws Exception {
        ReportEntity report = upload(0, 22, 70, 22);
        ReportActivity a = launch(ReportActivity.class, new Intent().putExtra("report", report));
        waitFor(() -> a.pdfReport != null, 5);
        // A fresh report has a PDF record in state 0, and the download row is offered.
        assertEquals(0, a.pdfReport.getState());
        assertEquals(View.VISIBLE, a.pdfDownloadLl.getVisibility());

        Person.click(a.pdfDownloadLl);
        settle(1);
        View sheet = a.pdfDownloadDialog.getWindow().getDecorView();
        Person.click(sheet.findViewById(R.id.generate_btn));
        // Generating (state 1); the 5 s poll then finds it ready and the dialog offers the download.
        waitFor(() -> a.pdfReport.getState() == 2, 15);
        Person.click(sheet.findViewById(R.id.download_btn));
        // The path comes from the report id, so it is known before the download finishes and read
        // only once the row turns selected.
        File pdf = a.getPdfFile(report.getReportId());
        // The download row turns selected when the download is done; the file read below relies on
        // this wait.
        waitFor(() -> a.pdfDownloadLl.isSelected(), 10);
        // ISO-8859-1 maps every byte to one char, so the first four bytes compare directly with
        // the %PDF header.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        Intent viewer = shadowOf(a).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());

        PdfViewerActivity v = launch(PdfViewerActivity.class, viewer);
        assertEquals(1, v.pdfView.getPageCount());
        Person.assertUsable(v.pdfView);
        // The page is drawn: the report's text lines leave dark pixels on the white page.
        Bitmap page = ((BitmapDrawable) ((ImageView) v.pdfView.getChildAt(0)).getDrawable()).getBitmap();
        // The bitmap is taken from the first child of the PDF view, the ImageView holding the
        // single page.
        int[] pixels = new int[page.getWidth() * page.getHeight()];
        page.getPixels(pixels, 0, page.getWidth(), 0, 0, page.getWidth(), page.getHeight());
        // A pixel counts as dark when its red channel is below 100, which black text meets and a
        // white background does not.
        long dark = Arrays.stream(pixels).filter(p -> Color.red(p) < 100).count();
        // More than 500 dark pixels shows that text was drawn, and fewer than a tenth of the page
        // rules out a page rendered dark all over. The message carries the count when the check
        // fails.
        assertTrue(dark + " dark pixels", dark > 500 && dark < pixels.length / 10);
    }
}
