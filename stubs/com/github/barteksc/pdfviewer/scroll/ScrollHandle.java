// Stand-in for AndroidPdfViewer's ScrollHandle (the scroll thumb; only passed as null here).
package com.github.barteksc.pdfviewer.scroll;

public interface ScrollHandle {
}
