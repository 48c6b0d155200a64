/*
 * Holds the custom JPush message permission name as a constant string.
 */
package com.ralleno.squaredance;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE = "com.ralleno.squaredance.permission.JPUSH_MESSAGE";
    }
}
