// Stand-in for AndroidPdfViewer's PDFView: loads a local PDF file and shows one page at a time,
// read and drawn on the JVM by Apache PDFBox (the platform PdfRenderer does not run under
// Robolectric); a page it cannot draw is reported to the page-error listener. Listeners are called
// synchronously from load() and jumpTo(). Swipe, zoom, snap, spacing and night-mode options are
// accepted and have no effect on the single page shown.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.github.barteksc.pdfviewer.link.LinkHandler;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageScrollListener;
import com.github.barteksc.pdfviewer.listener.OnRenderListener;
import com.github.barteksc.pdfviewer.scroll.ScrollHandle;
import com.github.barteksc.pdfviewer.util.FitPolicy;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PDFView extends RelativeLayout {
    private final ImageView pageView;
    private File file;
    private int pageCount;
    private int currentPage;
    private boolean bestQuality;
    private OnPageChangeListener onPageChange;
    private OnPageErrorListener onPageError;

    public PDFView(Context context, AttributeSet set) {
        super(context, set);
        pageView = new ImageView(context);
        pageView.setAdjustViewBounds(true);
        addView(pageView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    /** Draws pages at twice their size. */
    public void useBestQuality(boolean bestQuality) {
        this.bestQuality = bestQuality;
    }

    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /** Shows the page (0-based); a page outside the document is ignored. */
    public void jumpTo(int page) {
        if (page < 0 || page >= pageCount) {
            return;
        }
        currentPage = page;
        render();
        if (onPageChange != null) {
            onPageChange.onPageChanged(page, pageCount);
        }
    }

    private void render() {
        try (PDDocument doc = Loader.loadPDF(file)) {
            BufferedImage page = new PDFRenderer(doc).renderImageWithDPI(currentPage, bestQuality ? 144 : 72, ImageType.RGB);
            int w = page.getWidth();
            int h = page.getHeight();
            pageView.setImageBitmap(Bitmap.createBitmap(page.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888));
        } catch (Exception | LinkageError e) {
            pageView.setImageDrawable(null);
            if (onPageError != null) {
                onPageError.onPageError(currentPage, e);
            }
        }
    }

    /** The options of one load, ended by load(). */
    public class Configurator {
        private final File source;
        private int defaultPage;
        private OnLoadCompleteListener onLoad;
        private OnErrorListener onError;
        private OnRenderListener onRender;
        private OnPageChangeListener pageChange;
        private OnPageErrorListener pageError;

        Configurator(File source) {
            this.source = source;
        }

        public Configurator enableSwipe(boolean enable) {
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            return this;
        }

        public Configurator defaultPage(int page) {
            this.defaultPage = page;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener listener) {
            this.onLoad = listener;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            this.pageChange = listener;
            return this;
        }

        /** Only one page shows at a time, so nothing scrolls. */
        public Configurator onPageScroll(OnPageScrollListener listener) {
            return this;
        }

        public Configurator onError(OnErrorListener listener) {
            this.onError = listener;
            return this;
        }

        public Configurator onPageError(OnPageErrorListener listener) {
            this.pageError = listener;
            return this;
        }

        public Configurator onRender(OnRenderListener listener) {
            this.onRender = listener;
            return this;
        }

        public Configurator enableAnnotationRendering(boolean annotations) {
            return this;
        }

        /** Encrypted files are not supported; a password is ignored. */
        public Configurator password(String password) {
            return this;
        }

        public Configurator scrollHandle(ScrollHandle scrollHandle) {
            return this;
        }

        public Configurator enableAntialiasing(boolean antialiasing) {
            return this;
        }

        public Configurator spacing(int spacing) {
            return this;
        }

        public Configurator autoSpacing(boolean autoSpacing) {
            return this;
        }

        /** The stand-in does not read link annotations, so the handler is never called. */
        public Configurator linkHandler(LinkHandler linkHandler) {
            return this;
        }

        public Configurator pageFitPolicy(FitPolicy policy) {
            return this;
        }

        public Configurator pageSnap(boolean snap) {
            return this;
        }

        public Configurator pageFling(boolean fling) {
            return this;
        }

        public Configurator nightMode(boolean nightMode) {
            return this;
        }

        /** Reads the file; a missing file or one that is not a PDF with pages goes to onError. */
        public void load() {
            int count = 0;
            try (PDDocument doc = Loader.loadPDF(source)) {
                count = doc.getNumberOfPages();
                if (count == 0) {
                    throw new IOException("no pages in " + source);
                }
            } catch (IOException e) {
                pageCount = 0;
                if (onError != null) {
                    onError.onError(e);
                }
                return;
            }
            file = source;
            pageCount = count;
            currentPage = Math.max(0, Math.min(defaultPage, count - 1));
            onPageChange = pageChange;
            onPageError = pageError;
            render();
            if (onLoad != null) {
                onLoad.loadComplete(count);
            }
            if (onRender != null) {
                onRender.onInitiallyRendered(count);
            }
            if (onPageChange != null) {
                onPageChange.onPageChanged(currentPage, count);
            }
        }
    }
}
