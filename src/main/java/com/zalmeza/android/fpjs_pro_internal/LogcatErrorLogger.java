/*
 * Writes an error message to logcat at error level under a fixed tag. Each string that StringsKt.Q
 * returns for the newline delimiter becomes a separate entry, prefixed with the canonical class
 * name of the context.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.util.Log;

import com.zalmeza.android.fpjs_pro.tools.threading.SafeWithTimeoutProContext;

import java.util.List;

import kotlin.text.StringsKt;

import unnamed.GeneralUtils;

public final class LogcatErrorLogger implements ErrorLogger {
    public final void logError(SafeWithTimeoutProContext safeWithTimeoutProContext, String str) {
        for (String line : (List<String>) StringsKt.Q(
                GeneralUtils.concatThree(safeWithTimeoutProContext.getClass().getCanonicalName(), ": ", str),
                new char[]{'\n'})) {
            Log.e("ZalmeZa", line);
        }
    }
}
