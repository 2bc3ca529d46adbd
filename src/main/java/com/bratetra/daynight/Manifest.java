/*
 * Holds the app's custom JPush message permission name as a constant.
 */
package com.bratetra.daynight;

public final class Manifest {
    public static final class permission {
        public static final String JPUSH_MESSAGE="com.bratetra.daynight.permission.JPUSH_MESSAGE";
    }
}
