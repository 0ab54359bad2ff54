/*
 * Holds one pushed message as stored and listed: id, title, text, image, payload, target activity,
 * time stamp and read state, all kept as Strings.
 */
package com.welriro.dev6.apl_sales_support.pojos;

public class Notifications {

    String id;
    String title;
    String message;
    String imageUrl;
    String payload;
    String activity;
    /**
     * Kept as text; the messaging service writes it as yyyy-MM-dd HH:mm:ss.
     */
    String timestamp;
    String read;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /** "Read" or "UnRead". */
    public String isRead() {
        // Returns the String field as is, so callers compare text instead of testing a boolean; it
        // is null until setRead is called.
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

}
