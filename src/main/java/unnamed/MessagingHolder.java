/*
 * Holds one FirebaseMessaging reference, set at construction and never reassigned.
 */
package unnamed;

import com.google.firebase.messaging.FirebaseMessaging;

public final class MessagingHolder {
   public final FirebaseMessaging messaging;
   public MessagingHolder(FirebaseMessaging messaging) {
      this.messaging = messaging;
   }
}
