package com.welriro.dev6.apl_sales_support.pojos;

public class ProductAttributes {

    int productIndex;
    private String date;
    private String item;
    private String vat,excise,taxes,ctsPercent,gstPercent;
    private String dates;
    private String payment;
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
    String packatesize;
    private String address;
    private String deliveryAddress;
    private String toName;
    private String referenceNumber;
    private String delivery;
    private String paymentMode;
    private String strForm;
    private String diliveryOn;
    private String note;
    private String freight_charges;
    private String rate;
    private String isExcies;

    public String getIsExcies() {
        return isExcies;
    }

    public void setIsExcies(String isExcies) {
        this.isExcies = isExcies;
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
        return delivery;
    }

    public void setDeliveryMode(String delivery) {
        this.delivery = delivery;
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
        return diliveryOn;
    }

    public void setDeliveryOn(String date) {
        this.diliveryOn = date;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getFormType() {
        return strForm;
    }

    public void setFormType(String strForm) {
        this.strForm = strForm;
    }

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
        return freight_charges;
    }

    public void setFreightCharges(String freight_charges) {
        this.freight_charges = freight_charges;
    }

    public void setCstPercent(String Percent)
    {
        this.ctsPercent=Percent;
    }

    public String getCtsPercent()
    {
        return ctsPercent;

    }
    public void setGSTPercent(String Percent)
    {
        this.gstPercent=Percent;
    }

    public String getGSTPercent()
    {
        return "18%";

    }
    String entryId;

    String filePath;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


}
