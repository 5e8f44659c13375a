/*
 * Holds one permission name constant inside a nested permission class.
 */
package br.com.draderex.love;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="br.com.draderex.cookbookmaster.permission.C2D_MESSAGE";
    }
}
