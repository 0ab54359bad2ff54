/*
 * Plain text record used for two kinds of product data. ProductSynchronizer fills the catalogue
 * fields from one feed: type, name, rate, quantity, description, subject, default email subject
 * and body, and last-updated time. From a second feed, on separate instances, it fills the master
 * fields: id, name, creation date and status. Getters return exactly what the setters stored, with
 * no parsing or checks.
 */
package com.welriro.dev6.apl_sales_support.pojos;

public class Products {

    /**
     * ProductSynchronizer never sets this, so it stays null unless another caller sets it.
     */
    String ssProductId;
    String productType;
    String productName;
    /**
     * Rate and quantity are kept as text, so callers must parse them before any arithmetic.
     */
    String productRate;
    String productQuantity;
    String productDescription;
    String productSubject;
    /**
     * isVersionUpdated is text, not a boolean, so callers compare it as a string.
     */
    String masterProductName,isVersionUpdated,status;
    String masterProductId;
    String masterProductDate;
    String defaultEmailBody,defaultEmailSubject;

    public String getDefaultEmailBody() {
        return defaultEmailBody;
    }

    public void setDefaultEmailBody(String defaultEmailBody) {
        this.defaultEmailBody = defaultEmailBody;
    }

    public String getDefaultEmailSubject() {
        return defaultEmailSubject;
    }

    public void setDefaultEmailSubject(String defaultEmailSubject) {
        this.defaultEmailSubject = defaultEmailSubject;
    }

    /**
     * The synchronizer sets this to the time the product request started, the same for every row
     * of one sync.
     */
    String lastUpdatedDatetime;

    public String getMasterProductName() {
        return masterProductName;
    }

    public void setMasterProductName(String masterProductName) {
        this.masterProductName = masterProductName;
    }

    public String getMasterProductId() {
        return masterProductId;
    }

    public void setMasterProductId(String masterProductId) {
        this.masterProductId = masterProductId;
    }

    public String getMasterProductDate() {
        return masterProductDate;
    }

    public void setMasterProductDate(String masterProductDate) {
        this.masterProductDate =masterProductDate ;
    }

    public String getProductSubject() {
        return productSubject;
    }

    public void setProductSubject(String productSubject) {
        this.productSubject = productSubject;
    }

    public String getProductQuantity() {
        return productQuantity;
    }

    public void setProductQuantity(String productQuantity) {
        this.productQuantity = productQuantity;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    public String getProductRate() {
        return productRate;
    }

    public void setProductRate(String productRate) {
        this.productRate = productRate;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getLastUpdatedDatetime() {
        return lastUpdatedDatetime;
    }

    public void setLastUpdatedDatetime(String lastUpdatedDatetime) {
        this.lastUpdatedDatetime = lastUpdatedDatetime;
    }

    public String getIsVersionUpdated() {
        return isVersionUpdated;
    }

    public void setIsVersionUpdated(String isVersionUpdated) {
        this.isVersionUpdated = isVersionUpdated;
    }

    /**
     * status belongs to the master fields and is filled from the master feed, not from the
     * catalogue feed.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSsProductId() {
        return ssProductId;
    }

    public void setSsProductId(String ssProductId) {
        this.ssProductId = ssProductId;
    }
}
