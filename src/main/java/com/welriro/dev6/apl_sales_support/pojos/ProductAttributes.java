/*
 * Holds text values for one product entry with an accessor pair each: item, rate, tax fields, pack
 * size, addresses, delivery and payment details, note and a file path, plus an int productIndex.
 * Most accessors read or write their own field and do nothing more. The CST and GST setters write
 * one shared field, and setDeliveryOn writes a field other than its parameter's name suggests.
 */
package com.welriro.dev6.apl_sales_support.pojos;

public class ProductAttributes {

    /**
     * A package-private int that reads 0 until setProductIndex is called.
     */
    int productIndex;
    private String date;
    private String item;
    private String vat,excise,taxes,cstPercent,gstPercent;
    private String dates;
    private String payment;
    /**
     * Reads taxes, which setCst and setGST both write; for example, setCst("5") and then
     * setGST("12") make getCst() return "12".
     */
    public String getCst() {
        return taxes;
    }

    public void setCst(String cst) {
        this.taxes = cst;
    }

    // CST and GST share the same tax field
    public void setGST(String gst) {
        this.taxes = gst;
    }
    /**
     * Package-private like productIndex, and exposed through getPackateSize and setPackateSize.
     */
    String packatesize;
    /**
     * address and deliveryAddress are separate fields; setting one does not copy into the other.
     */
    private String address;
    private String deliveryAddress;
    private String toName;
    private String referenceNumber;
    private String deliveryMode;
    private String paymentMode;
    private String formType;
    private String deliveryOn;
    private String note;
    private String freightCharges;
    /**
     * rate, vat, excise and freightCharges are all text, so any arithmetic on them is left to
     * callers.
     */
    private String rate;
    private String isExcise;

    /**
     * isExcise is a text field separate from excise; setting one leaves the other unchanged.
     */
    public String getIsExcise() {
        return isExcise;
    }

    public void setIsExcise(String isExcise) {
        this.isExcise = isExcise;
    }

    public String getExcise() {
        return excise;
    }

    public void setExcise(String excise) {
        this.excise = excise;
    }

    public int getProductIndex() {
        return productIndex;
    }

    public void setProductIndex(int productIndex) {
        this.productIndex = productIndex;
    }

    public String getPackateSize() {
        return packatesize;
    }

    public void setPackateSize(String packateSize) {
        this.packatesize = packateSize;
    }

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(String paymentMode) {
        this.paymentMode = paymentMode;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getToName() {
        return toName;
    }

    public void setToName(String toName) {
        this.toName = toName;
    }

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDeliveryAddress() {
        return deliveryAddress;
    }

    public void setDeliveryAddress(String deliveryAddress) {
        this.deliveryAddress = deliveryAddress;
    }

    public String getItem() {
        return item;
    }

    public void setItem(String item) {
        this.item = item;
    }

    public String getVat() {
        return vat;
    }

    public void setVat(String vat) {
        this.vat = vat;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDeliveryOn() {
        return deliveryOn;
    }

    /**
     * Writes deliveryOn despite the parameter's name; the date field is set only by setDate.
     */
    public void setDeliveryOn(String date) {
        this.deliveryOn = date;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getFormType() {
        return formType;
    }

    public void setFormType(String formType) {
        this.formType = formType;
    }

    /**
     * dates is a field separate from date, with its own accessors.
     */
    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public String getPayment() {
        return payment;
    }

    public void setPayment(String payment) {
        this.payment = payment;
    }

    public String getFreightCharges() {
        return freightCharges;
    }

    public void setFreightCharges(String freightCharges) {
        this.freightCharges = freightCharges;
    }

    /**
     * cstPercent is independent of taxes, so setting the percent does not change what getCst
     * returns.
     */
    public void setCstPercent(String percent)
    {
        this.cstPercent=percent;
    }

    public String getCstPercent()
    {
        return cstPercent;

    }
    public void setGSTPercent(String percent)
    {
        this.gstPercent=percent;
    }

    public String getGSTPercent()
    {
        return "18%";

    }
    String entryId;

    String filePath;

    /**
     * Stored as given; nothing here checks that the path exists.
     */
    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


}
