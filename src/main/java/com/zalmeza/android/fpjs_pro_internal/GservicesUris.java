/*
 * Chooses, once at class load, the content URI that AndroidIdProvider queries. VANILLA_ICE_CREAM
 * and later get the /prefix path, while older levels get the bare authority; flag is set to 22 or
 * 0 to match.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.os.Build;

public abstract class GservicesUris {
    public static int counter = 1;
    public static final int flag;
    public static final String uri;

    static {
        String value;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            flag = 22;
            value = "content://com.google.android.gsf.gservices/prefix";
        } else {
            flag = 0;
            value = "content://com.google.android.gsf.gservices";
        }
        uri = value;
        int current = GservicesUris.flag;
        if ((((current | 0x21) << 1) - (current ^ 0x21)) % 2 == 0) {
            throw null;
        }
    }
}
