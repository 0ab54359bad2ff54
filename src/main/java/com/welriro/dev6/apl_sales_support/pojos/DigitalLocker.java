package com.welriro.dev6.apl_sales_support.pojos;

/**
 * Holds a document's URL and an int image value; only the URL can be read back.
 */
public class DigitalLocker {

    String imgUrl;
    int bitmapImg;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setBitmapImg(int bitmapImg) {
        this.bitmapImg = bitmapImg;
    }
}
