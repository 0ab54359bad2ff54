package com.welriro.dev6.apl_sales_support;

/**
 * Binding ids of the app's layouts; they bind no variables, so only "_all" is defined.
 */
public class BR {
  public static final int _all = 0;
}
