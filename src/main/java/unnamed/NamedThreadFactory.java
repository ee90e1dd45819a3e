/*
 * Thread factory giving every thread the same name; type 0 raises priority, and other types keep
 * the priority inherited from the creating thread.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
  // Type 0 creates threads at the highest priority.
  public final int type;
  public final String threadName;
  public NamedThreadFactory(String threadName, int type) {
    this.type = type;
    this.threadName = threadName;
  }
  @Override
  public final Thread newThread(Runnable runnable) {
    Thread result;
    if (this.type == 0) {
      result = new Thread(runnable, this.threadName);
      result.setPriority(10);
    } else {
      result = new Thread(runnable, this.threadName);
    }
    return result;
  }
}
