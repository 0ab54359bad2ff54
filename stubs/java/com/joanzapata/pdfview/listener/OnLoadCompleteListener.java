/*
 * Stand-in for the PDF viewer library's load listener (com.joanzapata.pdfview is not served).
 */
package com.joanzapata.pdfview.listener;

public interface OnLoadCompleteListener {
    void loadComplete(int nbPages);
}
