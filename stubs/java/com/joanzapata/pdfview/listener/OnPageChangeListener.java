/*
 * Stand-in for the PDF viewer library's page listener (com.joanzapata.pdfview is not served).
 */
package com.joanzapata.pdfview.listener;

public interface OnPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
