/*
 * Disposable job handle that can be cancelled with a cause and exposes its parent.
 */
package unnamed;

public interface CoroutineJobHandle extends Disposable {
    boolean cancelWith(Throwable cause);

    CameraDispatcher getParent();
}
