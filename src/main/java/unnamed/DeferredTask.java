/*
 * Base for a pending request tied to a ServiceClient: subclasses decide readiness and handle the
 * ConnectionOutcome, while unregister first marks the task invalid and then removes it from the
 * owner's pendingTasks.
 */
package unnamed;

import android.os.Bundle;

public abstract class DeferredTask {
  public final Bundle arguments;
  public final ServiceClient host;
  public final ServiceClient owner;
  public boolean started;
  /**
   * Starts as TRUE in the constructor; invalidate sets it to null.
   */
  public Boolean ready;
  public final int requestCode;

  public DeferredTask(ServiceClient host, int requestCode, Bundle arguments) {
    this.host = host;
    this.owner = host;
    this.ready      = Boolean.TRUE;
    this.started    = false;
    this.requestCode = requestCode;
    this.arguments = arguments;
  }

  public abstract void handleResult(ConnectionOutcome result);
public abstract boolean isReady();

public final void unregister() {
    invalidate();
    ServiceClient owner = this.owner;
    // Removal happens while holding the lock of the pendingTasks collection itself.
    synchronized (owner.pendingTasks) {
      owner.pendingTasks.remove(this);
    }
  }

  public final void invalidate() {
	    synchronized(this) {
	this.ready = null;
    }
}
}
