/*
 * Supplies the pending-state text for a future whose completer holds its owner through a reference
 * that can be cleared. It shows the owner's tag while the owner is still reachable, and a warning
 * once it has been collected.
 */
package unnamed;

public final class CompleterToStringHelper extends ListenableFuture2 {
    public final WeakRefFuture completer;

    public CompleterToStringHelper(WeakRefFuture future) {
         this.completer = future;
    }

    @Override
    public final String pendingToString() {
        AudioOutputListener audioOutputListener = (AudioOutputListener) this.completer.ownerRef.get();
        if (audioOutputListener == null) {
            return "Completer object has been garbage collected, future will fail soon";
        }
        return "tag=[" + audioOutputListener.tag + "]";
    }
}
