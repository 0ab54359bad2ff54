/*
 * An empty public class with only a no-argument constructor and no fields.
 */
package com.welriro.dev6.apl_sales_support;

public class DataBindingInfo {

    public DataBindingInfo() {

    }

}
