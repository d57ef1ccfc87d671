/* Stand-in for AndroidPdfViewer's OnPageChangeListener (com.github.barteksc, not served): told the page shown. */
package com.github.barteksc.pdfviewer.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
