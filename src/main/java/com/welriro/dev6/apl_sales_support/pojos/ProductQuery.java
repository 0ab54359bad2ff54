package com.welriro.dev6.apl_sales_support.pojos;

import java.util.Date;

/**
 * Holds one product enquiry: customer and contact details, present supplier, application,
 * requirement and details, priority, handling and remarks, an attachment and image URL, and
 * creation and update dates. customerId and sampleCollected are Integer, so they can be null,
 * while queryStatus is a primitive int that starts at 0. Setters store their arguments as given,
 * and getters return them unchanged.
 */
public class ProductQuery {

    String queryId;
    /**
     * Write-only through setCustomerId; code in the same package can read the field directly.
     */
    Integer customerId;
    String customerName;
    String customerEmail;
    String customerPhone;
    String presentSupplier;
    String productApplication;
    String requirement;
    String queryDetails;
    String priority;
    /**
     * Boxed, so it stays null until set, and unboxing that null into an int throws
     * NullPointerException.
     */
    Integer sampleCollected;
    String recommendedAction;
    String actionTaken;
    String remarks;
    /**
     * Primitive, so an unset query reads as 0, which cannot be told apart from a status set to 0.
     */
    int queryStatus;
    String attachment;
    String imageUrl;
    /**
     * The Date objects are stored and returned by reference, not copied.
     */
    Date dateCreated;
    Date dateUpdated;

    public String getQueryId() {
        return queryId;
    }

    public void setQueryId(String queryId) {
        this.queryId = queryId;
    }

    public void setCustomerId(Integer customerId) {
        this.customerId = customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerEmail() {
        return customerEmail;
    }

    public void setCustomerEmail(String customerEmail) {
        this.customerEmail = customerEmail;
    }

    public String getCustomerPhone() {
        return customerPhone;
    }

    public void setCustomerPhone(String customerPhone) {
        this.customerPhone = customerPhone;
    }

    public String getPresentSupplier() {
        return presentSupplier;
    }

    public void setPresentSupplier(String presentSupplier) {
        this.presentSupplier = presentSupplier;
    }

    public String getProductApplication() {
        return productApplication;
    }

    public void setProductApplication(String productApplication) {
        this.productApplication = productApplication;
    }

    public String getRequirement() {
        return requirement;
    }

    public void setRequirement(String requirement) {
        this.requirement = requirement;
    }

    public String getQueryDetails() {
        return queryDetails;
    }

    public void setQueryDetails(String queryDetails) {
        this.queryDetails = queryDetails;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    /**
     * Returns the Integer unchanged. Compare it with equals, or with intValue after a null check,
     * since == on Integer compares references outside the small cached range.
     */
    public Integer getSampleCollected() {
        return sampleCollected;
    }

    public String getRecommendedAction() {
        return recommendedAction;
    }

    public void setRecommendedAction(String recommendedAction) {
        this.recommendedAction = recommendedAction;
    }

    public String getActionTaken() {
        return actionTaken;
    }

    public void setActionTaken(String actionTaken) {
        this.actionTaken = actionTaken;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public int getQueryStatus() {
        return queryStatus;
    }

    public void setQueryStatus(int queryStatus) {
        this.queryStatus = queryStatus;
    }

    public String getAttachment() {
        return attachment;
    }

    public void setAttachment(String attachment) {
        this.attachment = attachment;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public Date getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(Date dateCreated) {
        this.dateCreated = dateCreated;
    }

    public Date getDateUpdated() {
        return dateUpdated;
    }

    public void setDateUpdated(Date dateUpdated) {
        this.dateUpdated = dateUpdated;
    }

    /**
     * Takes an int that is autoboxed into the Integer field, so this setter cannot put null back.
     */
    public void setSampleCollected(int sampleCollected) {
        this.sampleCollected = sampleCollected;
    }

}
