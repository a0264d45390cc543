// Stand-in for AndroidPdfViewer's PDFView: loads a local PDF file, counts its pages from the
// file's page objects and shows one page at a time, drawn with the platform PdfRenderer where that
// works (a page it cannot draw is reported to the page-error listener). Listeners are called
// synchronously from load() and jumpTo(). Swipe, zoom, snap, spacing and night-mode options are
// accepted and have no effect on the single page shown.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;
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

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PDFView extends RelativeLayout {
    private static final Pattern PAGE = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");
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
        try (ParcelFileDescriptor fd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
             PdfRenderer renderer = new PdfRenderer(fd);
             PdfRenderer.Page page = renderer.openPage(currentPage)) {
            int scale = bestQuality ? 2 : 1;
            Bitmap bitmap = Bitmap.createBitmap(page.getWidth() * scale, page.getHeight() * scale, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            pageView.setImageBitmap(bitmap);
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
            try {
                String text = new String(Files.readAllBytes(source.toPath()), StandardCharsets.ISO_8859_1);
                if (!text.startsWith("%PDF")) {
                    throw new IOException("not a PDF file: " + source);
                }
                for (Matcher m = PAGE.matcher(text); m.find(); ) {
                    count++;
                }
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
