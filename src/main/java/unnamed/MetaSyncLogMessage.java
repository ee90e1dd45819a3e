/*
 * Builds log messages on demand, from the state of an InAppMessageSyncer at the moment of the
 * call. Kinds 0 and 1 report the size of pendingRequests, each labelled with a different method
 * name; any other kind reports identities and userId.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class MetaSyncLogMessage implements Function0 {
   public final int kind;
   public final InAppMessageSyncer owner;

   public MetaSyncLogMessage(InAppMessageSyncer syncer, int kind) {
      this.kind = kind;
      this.owner = syncer;
   }

   public final Object invoke() {
      switch (this.kind) {
         case 0:
            int count = owner.pendingRequests.size();
            return "InApp_11.0.0_MetaSyncManager triggerPendingSync(): pendingImmediateSyncs: " + count;
         case 1:
            return "InApp_11.0.0_MetaSyncManager syncMeta(): pendingImmediateSyncs: " + owner.pendingRequests.size();
         default:
            return "InApp_11.0.0_MetaSyncManager fetchUserIdentitiesAndSyncMeta(): user identity: " + owner.identities +
                  ", uid: " + owner.userId;
      }
   }
}
