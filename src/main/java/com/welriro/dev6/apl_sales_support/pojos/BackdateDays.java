/*
 * Plain holder of five text values, one each for outdoor, order booking, daily expenses, complaint
 * and product query, with a getter and setter per field and no checks or parsing.
 */
package com.welriro.dev6.apl_sales_support.pojos;

public class BackdateDays {

    /**
     * Holds another BackdateDays instance; the setter keeps the given reference, so later changes
     * to that object show through the getter.
     */
    BackdateDays backdateDays;
    String outdoor;
    String orderBooking;
    String dailyExpenses;
    String complaint;
    String productQuery;

    public BackdateDays getBackdateDays() {
        return backdateDays;
    }

    public void setBackdateDays(BackdateDays backdateDays) {
        this.backdateDays = backdateDays;
    }

    public String getOutdoor() {
        return outdoor;
    }

    public void setOutdoor(String outdoor) {
        this.outdoor = outdoor;
    }

    public String getOrderBooking() {
        return orderBooking;
    }

    public void setOrderBooking(String orderBooking) {
        this.orderBooking = orderBooking;
    }

    public String getDailyExpenses() {
        return dailyExpenses;
    }

    public void setDailyExpenses(String dailyExpenses) {
        this.dailyExpenses = dailyExpenses;
    }

    public String getComplaint() {
        return complaint;
    }

    public void setComplaint(String complaint) {
        this.complaint = complaint;
    }

    public String getProductQuery() {
        return productQuery;
    }

    public void setProductQuery(String productQuery) {
        this.productQuery = productQuery;
    }
}
