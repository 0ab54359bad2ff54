/*
 * Records one outdoor entry: a date, customer company, location and contact details, product and
 * volume figures, several category and status fields, a file path, and a latitude and longitude.
 * All nineteen fields are Strings, each with a matching getter and setter. Nothing is parsed or
 * checked, so values come back exactly as set, and null when never set.
 */
package com.welriro.dev6.apl_sales_support.pojos;

public class OutdoorEntry {

    String entryId;
    /**
     * The date is text, so its format is whatever the caller wrote, and comparing two entries by
     * date compares strings.
     */
    String date;
    String customerCompanyName;
    String location;
    String contactPerson;
    String designation;
    String emailId;
    /**
     * As a String, the number keeps leading zeros and a leading plus sign that a numeric type
     * would lose.
     */
    String contactNumber;
    String product;
    /**
     * volume and potentialVolume are text, so totals or comparisons need parsing first; an empty
     * or non-numeric value fails at that parse, not here.
     */
    String volume;
    String potentialVolume;
    String mom;
    String quantityCategory;
    String typeOfBusiness;
    String entryStatus;
    String paymentCategory;
    /**
     * This is a path string only; the class neither opens nor checks the file.
     */
    String filePath;
    /**
     * Coordinates are kept as text with the digits as given; a caller needing numbers must parse
     * them, e.g. "12.97" to 12.97.
     */
    String latitude;
    String longitude;

    public String getEntryId() {
        return entryId;
    }

    public void setEntryId(String entryId) {
        this.entryId = entryId;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getCustomerCompanyName() {
        return customerCompanyName;
    }

    public void setCustomerCompanyName(String customerCompanyName) {
        this.customerCompanyName = customerCompanyName;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getEmailId() {
        return emailId;
    }

    public void setEmailId(String emailId) {
        this.emailId = emailId;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getVolume() {
        return volume;
    }

    public void setVolume(String volume) {
        this.volume = volume;
    }

    public String getPotentialVolume() {
        return potentialVolume;
    }

    public void setPotentialVolume(String potentialVolume) {
        this.potentialVolume = potentialVolume;
    }

    public String getMom() {
        return mom;
    }

    public void setMom(String mom) {
        this.mom = mom;
    }

    public String getQuantityCategory() {
        return quantityCategory;
    }

    public void setQuantityCategory(String quantityCategory) {
        this.quantityCategory = quantityCategory;
    }

    public String getTypeOfBusiness() {
        return typeOfBusiness;
    }

    public void setTypeOfBusiness(String typeOfBusiness) {
        this.typeOfBusiness = typeOfBusiness;
    }

    public String getEntryStatus() {
        return entryStatus;
    }

    public void setEntryStatus(String entryStatus) {
        this.entryStatus = entryStatus;
    }

    public String getPaymentCategory() {
        return paymentCategory;
    }

    public void setPaymentCategory(String paymentCategory) {
        this.paymentCategory = paymentCategory;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
