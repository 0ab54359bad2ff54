/*
 * Declares an empty class with no fields, methods or supertype.
 */
package com.welriro.dev6.apl_sales_support.adapters;

public class OrderbookingListAdapter {

}
