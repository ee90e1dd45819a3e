/*
 * An immutable pairing of a name with a boolean flag. seed is a shared static integer that starts
 * at one.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class NamedFlag {
    public static int seed = 1;
    public final String name;
    public final boolean enabled;

    public NamedFlag(String str, boolean z) {
        this.name = str;
        this.enabled = z;
    }
}
