/*
 * Carries the parts of an outgoing email plus the quotation it relates to. All of them can be set
 * at once through the full constructor or one by one after the empty one.
 */
package com.welriro.dev6.apl_sales_support.pojos;

public class Email {

    String subject;
    String body;
    /**
     * to and cc are each one String; this class does not split them into separate addresses.
     */
    String to;
    String cc;
    String attachmentPath;
    String fileName;
    String quotationId;

    public Email() {
    }

    /**
     * The order is subject, body, to, cc, attachmentPath, fileName, quotationId; all are Strings,
     * so swapping two of them still compiles.
     */
    public Email(String subject, String body, String to, String cc, String attachmentPath, String fileName, String quotationId) {
        this.subject = subject;
        this.body = body;
        this.to = to;
        this.cc = cc;
        this.attachmentPath = attachmentPath;
        this.fileName = fileName;
        this.quotationId = quotationId;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getCc() {
        return cc;
    }

    public void setCc(String cc) {
        this.cc = cc;
    }

    public String getAttachmentPath() {
        return attachmentPath;
    }

    public void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getQuotationId() {
        return quotationId;
    }

    public void setQuotationId(String quotationId) {
        this.quotationId = quotationId;
    }
}
