/*
 * Produces a call adapter only for return types whose raw class, per lre.f, is je1, and returns
 * null for any other type. The adapter gets the first type argument as its response type, plus the
 * executor that callbacks should run on.
 */
package unnamed;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.Executor;

public final class ExecutorCallAdapterFactory extends me1 {
    /**
     * Passed to each adapter unless the method's annotations include u8b.
     */
    public final Executor callbackExecutor;

    public ExecutorCallAdapterFactory(Executor callbackExecutor) {
        this.callbackExecutor = callbackExecutor;
    }

    @Override
    public final ne1 a(Type type, Annotation[] annotationArr) {
        Executor executor;
        if (lre.f(type) != je1.class) {
            return null;
        }
        // A raw je1 has no type argument to read, so it is rejected through
        // ThrowUtils.illegalArgument.
        if (type instanceof ParameterizedType) {
            Type responseType = lre.e(0, (ParameterizedType) type);
            // A u8b annotation leaves the executor null.
            if (lre.i(annotationArr, u8b.class)) {
                executor = null;
            } else {
                executor = this.callbackExecutor;
            }
            return new EncryptedPreferences(4, responseType, executor);
        }
        ThrowUtils.illegalArgument("Call return type must be parameterized as Call<Foo> or Call<? extends Foo>");
        return null;
    }
}
