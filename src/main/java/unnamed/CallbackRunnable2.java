/*
 * Runnable that forwards a SessionChangeEvent using the context and sdk held by an
 * InAppEventListener, with kind choosing the path. Kinds 0 and 1 ask the repository for that sdk
 * to getOrCompute with the event. Any other kind hands the event to a new BackgroundStyler(25)
 * through trackUserSession.
 */
package unnamed;

public final class CallbackRunnable2 implements Runnable {
  public final SessionChangeEvent callback;
  public final InAppEventListener target;
  public final int kind;

 public CallbackRunnable2(InAppEventListener target,SessionChangeEvent callback,int kind) {
    this.kind = kind;
    this.target = target;
    this.callback = callback;
  }

  @Override
  public final void run() {
    // Cases 0 and 1 do identical work, as do case 2 and default, so kind only selects between
    // these two paths.
    switch(kind){

      case 0:
        {
          RepositoryRegistry registry = InAppRepositoryProvider.REGISTRY;
          InAppRepositoryProvider.
              getRepository(((InAppEventListener) target).sdk).
                  getOrCompute
              (((InAppEventListener) target).context, callback);
          return;
        }

      case 1:
      {
        RepositoryRegistry registry = InAppRepositoryProvider.REGISTRY;
        InAppRepositoryProvider.
            getRepository(((InAppEventListener) target).sdk).
                getOrCompute
            (((InAppEventListener) target).context,callback);
        return;
      }

      case 2:
      {
       // A fresh BackgroundStyler is built on each run, so no styler state carries over between
       // runs.
       new BackgroundStyler(25).trackUserSession(((InAppEventListener) target).context, ((InAppEventListener) target).sdk, callback);



         return;
      }

      default:
      {
        new BackgroundStyler(25).trackUserSession(((InAppEventListener) target).context, ((InAppEventListener) target).sdk, callback);



         return;
      }

    }

  }
}
