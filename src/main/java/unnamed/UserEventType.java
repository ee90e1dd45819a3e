/*
 * Enumerates user session and identity lifecycle events; the entries list is built once from
 * values(), so it follows declaration order.
 */
package unnamed;

import org.jetbrains.annotations.NotNull;

public enum UserEventType {
   LOGOUT_STARTED,
   LOGOUT_COMPLETED,
   USER_DELETION_STARTED,
   USER_DELETION_COMPLETED,
   USER_REGISTERED,
   USER_UN_REGISTRATION_STARTED,
   USER_UN_REGISTERED,
   SESSION_CHANGED,
   USER_IDENTITY_SET,
   USER_IDENTITY_UPDATED,
   USER_UNIQUE_ID_SET;

   private static final EnumEntryList $ENTRIES = EnumEntriesFactory.create(values());

   @NotNull
   public static EnumEntryList getEntries() {
      return $ENTRIES;
   }
}
