/*
 * An immutable pair of strings, with shared static state and seed integers that start at zero and
 * one.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class StringPair {
    public static int state;
    public static int seed = 1;
    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
