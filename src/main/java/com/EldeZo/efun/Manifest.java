/*
 * Declares one permission-name string constant inside a nested permission holder class.
 */
package com.EldeZo.efun;

public final class Manifest {
  public static final class permission {
    public static final String PAYMENT_BROADCAST_PERMISSION="fortumo.permission.PAYMENT_BROADCAST_PERMISSION";
  }
}
