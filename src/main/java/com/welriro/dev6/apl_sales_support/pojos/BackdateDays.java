package com.welriro.dev6.apl_sales_support.pojos;

public class BackdateDays {

    BackdateDays backdateDays;
    String outdoor;
    String orderBooking;
    String dailyExpenses;
    String compliant;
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

    public String getCompliant() {
        return compliant;
    }

    public void setCompliant(String compliant) {
        this.compliant = compliant;
    }

    public String getProductQuery() {
        return productQuery;
    }

    public void setProductQuery(String productQuery) {
        this.productQuery = productQuery;
    }
}
