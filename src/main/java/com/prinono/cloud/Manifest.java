/*
 * Groups permission name strings as compile-time constants in a nested class, so other code can
 * refer to these names without repeating the string literals.
 */
package com.prinono.cloud;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.prinono.cloud.permission.C2D_MESSAGE";
    public static final String MESSAGE="com.prinono.cloud.push.permission.MESSAGE";
    public static final String MIPUSH_RECEIVE="com.prinono.cloud.permission.MIPUSH_RECEIVE";
    public static final String PROCESS_PUSH_MSG="com.prinono.cloud.permission.PROCESS_PUSH_MSG";
    public static final String cloud="getui.permission.GetuiService.com.link.cloud";
  }
}
