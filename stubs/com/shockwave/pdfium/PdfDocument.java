// Stand-in for PdfiumAndroid's PdfDocument: only its Link (a link annotation of a page).
package com.shockwave.pdfium;

public class PdfDocument {
    public static class Link {
        private final Integer destPageIdx;
        private final String uri;

        public Link(Integer destPageIdx, String uri) {
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        /** The target page of an internal link, or null. */
        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        /** The target of an external link, or null. */
        public String getUri() {
            return uri;
        }
    }
}
