/*
 * Abstract channel whose subclasses dispatch and acknowledge Message2 objects and expose a
 * LifecycleState sink.
 */
package unnamed;

public abstract class EventChannel {
  public final DocCallback pool = new DocCallback(8);

  public abstract void dispatch(Message2 msg);

  public abstract LifecycleState getSink();

  public abstract void acknowledgeMessage(Message2 msg);

}
