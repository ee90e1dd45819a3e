/*
 * A Kotlin Function0 whose invoke returns a fixed value chosen by kind, mostly log message text
 * for the user identity and user repository code. kind is set at construction, so every call on an
 * instance returns the same kind of value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserIdentityLogMessages implements Function0 {
   public final int kind;

   public UserIdentityLogMessages(final int kind) {
      this.kind = kind;
   }

   /**
    * The owner argument is accepted but not stored; only kind affects invoke.
    */
   public UserIdentityLogMessages(final Object owner, final int kind) {
      this.kind = kind;
   }

   @Override
   public final Object invoke() {
      // Kinds 0 and 6 to 28 return message strings, 1 returns a serializer, 2 and 3 a new
      // PairedValue, and 4 and 5 Unit; any other kind, negative ones included, falls to the
      // default message.
      switch (this.kind) {
         case 0:
            return "Core_UserAttributeHandler setAlias() : ";
         case 1:
            return UserAttributeLevel.serializer();
         // Each call builds a new PairedValue that holds EmptyValue.INSTANCE twice, together with
         // 1.
         case 2: {
            final EmptyValue value = EmptyValue.INSTANCE;
            return new PairedValue(value, value, 1);
         }
         case 3: {
            final EmptyValue value = EmptyValue.INSTANCE;
            return new PairedValue(value, value, 1);
         }
         // Unit.INSTANCE is the shared Kotlin Unit value, so kinds 4 and 5 return the same object.
         case 4:
            return Unit.INSTANCE;
         case 5:
            return Unit.INSTANCE;
         case 6:
            return "Core_UserIdentityHandler updateIdentifier() : ";
         case 7:
            return "Core_UserIdentityHandler updateIdentifier() : No identifiers to update.";
         case 8:
            return "Core_UserIdentityHandler updateIdentifier() : No identifiers set earlier.";
         case 9:
            return "Core_UserIdentityHandler identifyUser() : Identifying user with identifiers: ";
         case 10:
            return "Core_UserIdentityHandler updateIdentity() : All the set identities are already present, nothing to process";
         case 11:
            return "Core_UserIdentityHandler updateIdentity() : Identity will batch existing data and update identity.";
         case 12:
            return "Core_UserIdentityHandler onRemoteConfigUpdate() : ";
         case 13:
            return "Core_UserIdentityHandler onRemoteConfigUpdate() : No identifiers to update.";
         case 14:
            return "Core_UserIdentityHandler onRemoteConfigUpdate() : uid is not an identifier, nothing to copy.";
         case 15:
            return "Core_UserIdentityHandler onRemoteConfigUpdate() : USER_ATTRIBUTE_UNIQUE_ID is null or blank, nothing to copy";
         case 16:
            return "Core_UserIdentityHandler onRemoteConfigUpdate() : uid already present in stored identifiers, nothing to copy.";
         case 17:
            return "Core_UserIdentityHandler identifyUser(): Data tracking is disabled, Cannot set user identity";
         case 18:
            return "Core_UserIdentityHandler updateIdentifier(): filtering identifiers due to project configuration";
         case 19:
            return "Core_UserIdentityHandler updateIdentifier(): tracking uid";
         case 20:
            return "Core_UserIdentityHandler onAliasTracked() : ";
         case 21:
            return "Core_UserLocalRepositoryImpl getUserUniqueId() : ";
         case 22:
            return "Core_UserLocalRepositoryImpl addOrUpdateAttribute() : ";
         case 23:
            return "Core_UserLocalRepositoryImpl isAttributePresentInCache() : ";
         case 24:
            return "Core_UserLocalRepositoryImpl getCurrentUserId() : Generating new unique-id";
         case 25:
            return "Core_UserLocalRepositoryImpl getCurrentUserId() : unique-id present in DB";
         case 26:
            return "Core_UserLocalRepositoryImpl getCurrentUserId() : reading unique id from shared preference.";
         case 27:
            return "Core_UserLocalRepositoryImpl getCurrentUserId() : generating unique id from fallback, something went wrong.";
         case 28:
            return "Core_UserLocalRepositoryImpl getAttributeByName() : ";
         // Kind 29 and every kind outside 0 to 28 reach this branch.
         default:
            return "Core_UserLocalRepositoryImpl addOrUpdateAttribute() : Updating attribute";
      }
   }
}
