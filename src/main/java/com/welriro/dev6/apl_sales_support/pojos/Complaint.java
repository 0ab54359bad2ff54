package com.welriro.dev6.apl_sales_support.pojos;

import java.util.Date;

/**
 * Holds one complaint record: who raised it, the technical person, the product and batch involved,
 * its handling and status, an attachment and image URL, and its creation and update dates. Fields
 * are package-private, so code in the same package can read the two fields that have only a
 * setter, custId and technicalPerson. Nothing is checked or copied: each setter stores its
 * argument as given, and each getter returns it as stored, null or 0 until set.
 */
public class Complaint {

    /**
     * The id is a String, unlike the int custId, and stays null until set.
     */
    String complaintId;
    int custId;
    String custName;
    String technicalPerson;
    String priority;
    String productName;
    String productBatchNo;
    /**
     * Dates are stored and returned by reference, so changing a Date after passing it in also
     * changes this record.
     */
    Date productBatchDate;
    String complaintNature;
    String complaintDetails;
    /**
     * Set as an int through setSampleCollected and read back only as the boolean from
     * getSampleCollected.
     */
    int sampleCollected;
    String recommendedAction;
    String actionTaken;
    String remarks;
    /**
     * The status is an int code; the setter accepts any value and nothing here checks a range.
     */
    int complaintStatus;
    /**
     * attachment and imageUrl are two independent strings; nothing in this class ties one to the
     * other.
     */
    String attachment;
    String imageUrl;
    Date dateCreated;
    Date dateUpdated;

    public String getComplaintId() {
        return complaintId;
    }

    public void setComplaintId(String complaintId) {
        this.complaintId = complaintId;
    }

    public void setCustId(int custId) {
        this.custId = custId;
    }

    public String getCustName() {
        return custName;
    }

    public void setCustName(String custName) {
        this.custName = custName;
    }

    public void setTechnicalPerson(String technicalPerson) {
        this.technicalPerson = technicalPerson;
    }

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductBatchNo() {
        return productBatchNo;
    }

    public void setProductBatchNo(String productBatchNo) {
        this.productBatchNo = productBatchNo;
    }

    public Date getProductBatchDate() {
        return productBatchDate;
    }

    public void setProductBatchDate(Date productBatchDate) {
        this.productBatchDate = productBatchDate;
    }

    public String getComplaintNature() {
        return complaintNature;
    }

    public void setComplaintNature(String complaintNature) {
        this.complaintNature = complaintNature;
    }

    public String getComplaintDetails() {
        return complaintDetails;
    }

    public void setComplaintDetails(String complaintDetails) {
        this.complaintDetails = complaintDetails;
    }

    public void setSampleCollected(int sampleCollected) {
        this.sampleCollected = sampleCollected;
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

    public int getComplaintStatus() {
        return complaintStatus;
    }

    public void setComplaintStatus(int complaintStatus) {
        this.complaintStatus = complaintStatus;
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

    /** Stored as 1 (collected) or 0. */
    public boolean getSampleCollected() {
        // Any value other than 1, such as 2 or -1, reads as false, and an unset record reads as
        // false because the int starts at 0.
        return sampleCollected == 1;
    }

}
