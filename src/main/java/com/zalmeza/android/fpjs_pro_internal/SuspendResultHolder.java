/*
 * Turns a Result into either its value or a non-local exit. unwrap returns the value of a
 * ResultSuccess. For a ResultFailure it stores that failure in suspendSignal and throws the shared
 * NoStackException.INSTANCE, so a caller that catches that exception can read suspendSignal to see
 * which failure stopped it.
 */
package com.zalmeza.android.fpjs_pro_internal;

import unnamed.CompatUtils;

public final class SuspendResultHolder {
    public ResultFailure suspendSignal;

    public SuspendResultHolder() {}

    public final Object unwrap(Result result) {
        try {
            if (result instanceof ResultSuccess) {
                return ((ResultSuccess) result).value;
            }
            if (result instanceof ResultFailure) {
                this.suspendSignal = (ResultFailure) result;
                throw NoStackException.INSTANCE;
            }
            // A null result, or any Result that is neither success nor failure, reaches this call.
            CompatUtils.throwNoWhenBranchMatched();
            return null;
        } catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
        }
    }

    public SuspendResultHolder(int unused) {}

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
