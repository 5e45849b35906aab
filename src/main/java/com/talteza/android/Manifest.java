/*
 * Holds the package's custom permission names as string constants, so code can refer to them
 * without repeating the strings.
 */
package com.talteza.android;

public final class Manifest {
  public static final class permission {
    public static final String C2D_MESSAGE="com.talteza.android.permission.C2D_MESSAGE";
    public static final String INTERNAL_BROADCAST="com.talteza.android.batch.permission.INTERNAL_BROADCAST";
    public static final String UA_DATA="com.talteza.android.permission.UA_DATA";
  }
}
