/*
 * Holds the app's C2D_MESSAGE permission name as a public string constant.
 */
package com.welriro.dev6.apl_sales_support;

public final class Manifest {
  public Manifest() {
  }

  public static final class permission {
    public static final String C2D_MESSAGE = "com.welriro.dev6.apl_sales_support.permission.C2D_MESSAGE";

    private permission() {
    }
  }
}
