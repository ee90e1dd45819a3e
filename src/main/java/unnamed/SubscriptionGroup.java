package unnamed;

import java.util.Set;

/**
 * Holds a queue of actions; cancelling removes each action's subscription from the active set and cancels it.
 */
public final class SubscriptionGroup implements Subscription {
  public final Set activeTasks;

  public final MutableNodeVector queue;

  public SubscriptionGroup(Set activeTasks) {
    this.activeTasks = activeTasks;
    // The queue starts with room for 16 actions.
    queue = new MutableNodeVector(new MessageAction2[16]);
  }

  @Override public final void onStart() {}

  @Override public final void onStop() {}

  /**
   * Walks only the first count slots of the backing array. Each subscription leaves the active set
   * before it is cancelled.
   */
  @Override public final void cancelAll() {
    MutableNodeVector queue = this.queue;
    Object[] _elementData = queue.items;
    int size = queue.count;
    for (int i = 0; i < size; i++) {
      Subscription subscription = ((MessageAction2) _elementData[i]).action;
      activeTasks.remove(subscription);
      subscription.cancelAll();
    }
  }
}
