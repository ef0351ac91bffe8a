/*
 * Exposes one permission name as a string constant for code to reference.
 */
package com.solmevia.imdsk;

public final class Manifest {
  public static final class permission {
    public static final String MIPUSH_RECEIVE = "com.solmevia.imdsk.permission.MIPUSH_RECEIVE";
  }
}
