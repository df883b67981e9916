/*
 * Holds the app's custom C2D_MESSAGE permission name as a string constant.
 */
package com.jaldedor.avalokitesvara;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.jaldedor.avalokitesvara.permission.C2D_MESSAGE";
    }
}
