/*
 * Binder interface whose DESCRIPTOR is the literal with every '$' turned into '.'.
 */
package unnamed;

import android.os.IInterface;

public interface NotificationSideChannel extends IInterface {
  String DESCRIPTOR = "android$support$v4$app$INotificationSideChannel".replace('$', '.');

  }
