package unnamed;

public abstract class CurrentEventLoop {
   /**
    * Holds one loop per thread. This class never removes an entry.
    */
   public static final ThreadLocal threadLocal = new ThreadLocal<>();

   // Returns this thread's event loop, creating one on first use
   public static EventLoopBase current() {
      ThreadLocal local = threadLocal;
      EventLoopBase existing = (EventLoopBase)local.get();
      EventLoopBase loop = existing;
      if (existing == null) {
         loop = new ThreadEventLoop(Thread.currentThread());
         local.set(loop);
      }

      return loop;
   }
}
