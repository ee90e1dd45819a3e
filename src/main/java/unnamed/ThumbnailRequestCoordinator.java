/*
 * Tracks each child request's state as this coordinator last set it, and presents the pair to its
 * parent as one Request2. begin starts only full, and a failure of full starts thumb. Success of
 * either child, or failure of thumb, is reported upward with this coordinator as the request. The
 * full and thumb fields are assigned after construction.
 */
package unnamed;

/**
 * A request coordinator that runs two requests (a full request and a thumbnail request) and coordinates the requests such
 * that if the full request completes first, the thumbnail request is not run, and if the full request fails, the thumbnail
 * request is started.
 */
public final class ThumbnailRequestCoordinator implements RequestCoordinator, Request2 {

  /**
   * Supplied by the caller. Every method except isEquivalentTo synchronizes on it.
   */
  public final Object lock;

  public final RequestCoordinator parent;

  /**
   * Both must be assigned before begin or clear is called, because those methods dereference them.
   */
  public volatile Request2 full;
  public volatile Request2 thumb;

  /**
   * These record what this coordinator last set for each child, and they are never read back from
   * the children.
   */
  public RequestState fullState = RequestState.CLEARED;
  public RequestState thumbState = RequestState.CLEARED;

  public ThumbnailRequestCoordinator(Object lock, RequestCoordinator parent) {
    this.lock = lock;
    this.parent = parent;
  }

  @Override
  public void begin() {
    synchronized (lock) {
      // Starts only the full request, leaving the thumbnail waiting for a failure of full. Calling
      // begin again while running does nothing.
      if (fullState != RequestState.RUNNING) {
        fullState = RequestState.RUNNING;
        full.begin();
      }
    }
  }

  @Override
  public void clear() {
    synchronized (lock) {
      fullState = RequestState.CLEARED;
      // full is always cleared, even if it never started, but thumb is cleared only when its state
      // is not CLEARED.
      full.clear();

      if (thumbState != RequestState.CLEARED) {
        thumbState = RequestState.CLEARED;
        thumb.clear();
      }
    }
  }

  @Override
  public void pause() {
    synchronized (lock) {
      if (fullState == RequestState.RUNNING) {
        fullState = RequestState.PAUSED;
        full.pause();
      }
      if (thumbState == RequestState.RUNNING) {
        thumbState = RequestState.PAUSED;
        thumb.pause();
      }
    }
  }

  /**
   * Returns {@code true} if this request is equivalent to the given request.
   */
  @Override
  public boolean isEquivalentTo(Request2 o) {
    // Equivalence requires both children to match pairwise.
    if (o instanceof ThumbnailRequestCoordinator) {
      ThumbnailRequestCoordinator that = (ThumbnailRequestCoordinator) o;
      return full.isEquivalentTo(that.full)
          && thumb.isEquivalentTo(that.thumb);
    }
    return false;
  }

  @Override
  public boolean isRunning() {
    synchronized (lock) {
      return fullState == RequestState.RUNNING || thumbState == RequestState.RUNNING;
    }
  }

  @Override
  public boolean isComplete() {
    synchronized (lock) {
      return fullState == RequestState.SUCCESS || thumbState == RequestState.SUCCESS;
    }
  }

  @Override
  public boolean isCleared() {
    synchronized (lock) {
      return fullState == RequestState.CLEARED && thumbState == RequestState.CLEARED;
    }
  }

  @Override
  public boolean isAnyResourceSet() {
    synchronized (lock) {
      return full.isAnyResourceSet() || thumb.isAnyResourceSet();
    }
  }

  @Override
  public boolean canNotifyCleared(Request2 request) {
    synchronized (lock) {
      // Only the full request may pass on clear notices, and only when the parent allows this
      // coordinator to.
      return (parent == null || parent.canNotifyCleared(this)) && request.equals(full);
    }
  }

  @Override
  public boolean canNotifyStatusChanged(Request2 request) {
    synchronized (lock) {
      return (parent == null || parent.canNotifyStatusChanged(this)) && request.equals(full);
    }
  }

  @Override
  public boolean canSetImage(Request2 request) {
    synchronized (lock) {
      if (parent != null && !parent.canSetImage(this)) {
        return false;
      }
      // Before full fails, only full may set images, whether it is running, paused or done.
      if (fullState != RequestState.FAILED) {
        return request.equals(full);
      }
      // Only the thumbnail request is allowed to set images if the full request has failed.
      return request.equals(thumb);
    }
  }

  @Override
  public RequestCoordinator getRoot() {
    synchronized (lock) {
      // Walks up to the topmost coordinator, and without a parent this coordinator is the root.
      return parent != null ? parent.getRoot() : this;
    }
  }

  @Override
  public void onRequestSuccess(Request2 request) {
    synchronized (lock) {
      // Success of either child is reported to the parent as this coordinator's success. So
      // isComplete is true after a thumbnail success even when full failed.
      if (request.equals(full)) {
        fullState = RequestState.SUCCESS;
      } else if (request.equals(thumb)) {
        thumbState = RequestState.SUCCESS;
      }
      if (parent != null) {
        parent.onRequestSuccess(this);
      }
    }
  }

  @Override
  public void onRequestFailed(Request2 request) {
    synchronized (lock) {
      // Any request other than thumb counts as full failing. That starts the thumbnail unless it
      // is already running, and nothing is reported upward. The parent hears of failure only when
      // thumb fails.
      if (!request.equals(thumb)) {
        fullState = RequestState.FAILED;
        if (thumbState != RequestState.RUNNING) {
          thumbState = RequestState.RUNNING;
          thumb.begin();
        }
      } else {
        thumbState = RequestState.FAILED;
        if (parent != null) {
          parent.onRequestFailed(this);
        }
      }
    }
  }

}
