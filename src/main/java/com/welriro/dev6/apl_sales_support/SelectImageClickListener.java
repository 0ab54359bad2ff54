/*
 * Callbacks for picking an image, deleting one by index, and showing a dialog.
 */
package com.welriro.dev6.apl_sales_support;

public interface SelectImageClickListener {

    void onSelectNewImageClicked();
    void onDeleteSelectedImageClicked(int index);
    void AlertDialogShow(int position);
}
