/*
 * Holds the app's message permission name as a string constant.
 */
package com.zalsatec;

public final class Manifest {

    public static final class permission {
        public static final String C2D_MESSAGE = "com.zalsatec.permission.C2D_MESSAGE";
    }
}
