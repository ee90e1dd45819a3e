/*
 * Wraps an Android UserManager. The static getUserManager returns the wrapped instance and
 * advances the shared counter as a side effect.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.UserManager;

public final class UserManagerHolder implements ClassHolder {
    public static int counter;
    public final UserManager userManager;

    static {
        preInit();
        init();
        counter = 0;
    }

    public UserManagerHolder(UserManager userManager) {
        this.userManager = userManager;
    }

    public static final UserManager getUserManager(UserManagerHolder userManagerHolder) {
        int current = counter;
        int next = (((current | 0x2b) << 1) - (current ^ 0x2b)) % 128;
        UserManager userManager = userManagerHolder.userManager;
        // (a | b) * 2 - (a ^ b) equals a + b, so counter gains 43 and then 41, modulo 128.
        // Starting from 0, it ends at 84.
        counter = (((next | 0x29) << 1) - (next ^ 0x29)) % 128;
        return userManager;
    }

    public static void init() {}

    public static void preInit() {}
}
