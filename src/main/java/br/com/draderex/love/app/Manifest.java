/*
 * Exposes the app's cloud-to-device messaging permission name as a string constant.
 */
package br.com.draderex.love.app;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="br.com.draderex.cookbookmaster.permission.C2D_MESSAGE";
    }
}
