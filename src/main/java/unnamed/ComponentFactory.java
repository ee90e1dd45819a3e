/*
 * Processor that builds one component from a FragmentBinding container, with kind choosing which.
 * Kind 0 assembles a UsageController from the container's Context, the AppHandle key, every
 * ConsumerService, a SubscriptionParams provider and the Executor stored under backgroundExecutor.
 * Kinds 1 and 2 and the rest pass the same key and container to the Firebase Messaging,
 * Performance and Remote Config registrars.
 */
package unnamed;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingRegistrar;
import com.google.firebase.perf.FirebasePerfRegistrar;
import com.google.firebase.remoteconfig.RemoteConfigRegistrar;

import java.util.concurrent.Executor;

public final class ComponentFactory implements Processor {
  public final ComponentKey backgroundExecutor;

  public final int kind;

  public ComponentFactory(ComponentKey backgroundExecutor, int kind) {
    this.kind = kind;
    this.backgroundExecutor = backgroundExecutor;
  }

  @Override
  public final Object process(FragmentBinding container) {
    switch(kind){
      case 0:
        return new UsageController((Context) container.get(Context.class),
            ((AppHandle) container.get(AppHandle.class)).getKey(), container.getAll(ConsumerService.class),
            container.getProvider(SubscriptionParams.class), (Executor) container.getByKey(backgroundExecutor));

      case 1:
        return FirebaseMessagingRegistrar.a(backgroundExecutor,container);

      case 2:
        return FirebasePerfRegistrar.b(backgroundExecutor,container);

      // Every kind other than 0, 1 and 2 ends up here.
      default:
        return RemoteConfigRegistrar.a(backgroundExecutor,container);

    }

  }
}
