/*
 * Singleton that wraps four Kotlin callbacks, passed as onStarted, onProgressed, onInvoked and
 * onCancelled, into a BackCallbackAdapter and returns it as a platform OnBackInvokedCallback.
 */
package unnamed;

import android.window.OnBackInvokedCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.NotNull;

public final class BackCallbackFactory {
   public static final BackCallbackFactory INSTANCE = new BackCallbackFactory();

   @NotNull
   public final OnBackInvokedCallback createCallback(@NotNull Function1<? super BackEventInfo, Unit> onStarted, @NotNull Function1<? super BackEventInfo, Unit> onProgressed, @NotNull Function0<Unit> onInvoked, @NotNull Function0<Unit> onCancelled) {
      return new BackCallbackAdapter(onStarted, onProgressed, onInvoked, onCancelled);
   }
}
