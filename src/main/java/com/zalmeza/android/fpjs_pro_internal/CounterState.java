/*
 * Holds two shared static integers: state starts at zero and seed at one.
 */
package com.zalmeza.android.fpjs_pro_internal;

public final class CounterState {
    public static int state;
    public static int seed = 1;
}
