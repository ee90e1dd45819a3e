/*
 * Converts between result types: unwrapResult flattens a nested Result2, and wrapResult turns a
 * Kotlin Result value into a Result2.
 */
package com.zalmeza.android.fpjs_pro_internal;

import java.util.Objects;

import kotlin.Result;
import kotlin.ResultKt;

import org.jetbrains.annotations.NotNull;

import unnamed.FailureWrapper;
import unnamed.CompatUtils;

public final class ResultUtilsKt {
    @NotNull
    public static final <V, E> Result2<V, E> unwrapResult(@NotNull Result2<? extends Result2<? extends V, ? extends E>, ? extends E> result) {
        // A success yields its inner result unchanged, while an outer failure is returned as is,
        // since both share the error type.
        if (result instanceof ResultSuccess) {
            return (Result2) ((ResultSuccess) result).value;
        }
        if (result instanceof ResultFailure) {
            return (Result2<V, E>) result;
        }
        CompatUtils.noBranchMatched();
        return null;
    }

    @NotNull
    public static final <T> Result2<T, Throwable> wrapResult(@NotNull Object value) {
        Result.Companion companion = Result.Companion;
        // A value that is not a FailureWrapper counts as success; otherwise its exception is
        // pulled out and must be non-null.
        if (!(value instanceof FailureWrapper)) {
            ResultKt.throwOnFailure(value);
            return new ResultSuccess<>(value);
        }
        Throwable th = Result.exceptionOrNull_impl(value);
        return new ResultFailure<>(Objects.requireNonNull(th));
    }
}
