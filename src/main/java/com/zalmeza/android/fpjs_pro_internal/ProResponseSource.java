/*
 * A contract for producing a pro response from a FingerprintRequest, an optional Integer and two
 * no-argument callbacks, reporting success or an Error through Result2.
 */
package com.zalmeza.android.fpjs_pro_internal;

import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ProResponseSource {
    @NotNull
    Result2<ZalmeZaProResponse, com.zalmeza.android.fpjs_pro.Error> component9(@NotNull FingerprintRequest fingerprintRequest, @Nullable Integer num, @NotNull Function0<Unit> function0, @NotNull Function0<Unit> function02);
}
