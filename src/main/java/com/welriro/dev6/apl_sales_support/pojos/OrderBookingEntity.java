package com.welriro.dev6.apl_sales_support.pojos;

/**
 * Holds one order line: client, product type and name, pack size, container, quantity, rate,
 * description and an automotive flag. Quantity and rate are Strings, so a caller must parse them
 * before doing arithmetic.
 */
public class OrderBookingEntity {

    /**
     * Has a getter but no setter, so it stays null unless code in the same package assigns the
     * field directly.
     */
    String client_name;
    String producttype;
    String productname;
    String packetsize;
    String container;
    String quantity;
    String rate;
    String description;
    /**
     * Write-only through setIsautomotive; there is no getter.
     */
    boolean isautomotive;

    public String getClient_name() {
        return client_name;
    }

    public String getProducttype() {
        return producttype;
    }

    public void setProducttype(String producttype) {
        this.producttype = producttype;
    }

    public String getProductname() {
        return productname;
    }

    public void setProductname(String productname) {
        this.productname = productname;
    }

    public String getPacketsize() {
        return packetsize;
    }

    public void setPacketsize(String packetsize) {
        this.packetsize = packetsize;
    }

    public String getContainer() {
        return container;
    }

    public void setContainer(String container) {
        this.container = container;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getRate() {
        return rate;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsautomotive(boolean isautomotive) {
        this.isautomotive = isautomotive;
    }
}
