/*
 * Holds one custom permission name as a constant string for code references.
 */
package com.galberex.center;

public final class Manifest {
  public static final class permission {
    public static final String center = "getui.permission.GetuiService.com.wafangdian.center";
  }
}
