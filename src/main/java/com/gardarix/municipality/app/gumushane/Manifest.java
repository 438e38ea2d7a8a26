/*
 * Exposes this package's cloud-to-device message permission name as a string constant.
 */
package com.gardarix.municipality.app.gumushane;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE = "com.gardarix.municipality.app.gumushane.permission.C2D_MESSAGE";
    }
}
