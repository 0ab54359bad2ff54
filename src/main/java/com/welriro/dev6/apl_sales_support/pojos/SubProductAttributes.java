package com.welriro.dev6.apl_sales_support.pojos;

/**
 * Holds a sub-product's type, name, pack size, quantity, price and description, all as Strings;
 * with setters only, the values can be read only by code in the same package.
 */
public class SubProductAttributes {

    String type;
    String name;
    String packateSize;
    String quantity;
    String price;
    String description;

    public void setType(String type) {
        this.type = type;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPackateSize(String packateSize) {
        this.packateSize = packateSize;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
