/*
 * Describes a "delete-subscription" operation whose data is kept as named string properties rather
 * than Java fields. The constructor stores the app, user and subscription ids, and the comparison
 * keys are built from them. applyUpdates replaces any id found as a key in a map with its mapped
 * value. Execution may start only once neither id is local.
 */
package unnamed;

import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DeleteSubscriptionOperation extends Operation {

    public final ComparisonType comparisonType = ComparisonType.NONE;

    public DeleteSubscriptionOperation(
            @NotNull String appId,
            @NotNull String onesignalId,
            @Nullable String remoteKey,
            @NotNull String subscriptionId) {
        // Runs the no-argument constructor first so that the operation name is set before any
        // property is written.
        this();
        ModelProperties.setStringProperty(this, "appId", appId, 12);
        ModelProperties.setStringProperty(this, "onesignalId", onesignalId, 12);
        setRemoteKey(remoteKey);
        ModelProperties.setStringProperty(this, "subscriptionId", subscriptionId, 12);
    }

    @NotNull
    public final String getOnesignalId() {
        String str = (String) getProperty("onesignalId", null);
        // getClass throws NullPointerException when the property was never set, so this getter
        // never returns null.
        str.getClass();
        return str;
    }

    @NotNull
    public final String getSubscriptionId() {
        String str = (String) getProperty("subscriptionId", null);
        str.getClass();
        return str;
    }

    @Override
    @NotNull
    public String getApplyToRecordId() {
        return getSubscriptionId();
    }

    @Override
    @NotNull
    public String getCreateComparisonKey() {
        return getAppId() + ".User." + getOnesignalId();
    }

    @Override
    @NotNull
    public ComparisonType getGroupComparisonType() {
        return comparisonType;
    }

    @Override
    @NotNull
    public String getModifyComparisonKey() {
        // With appId "a", onesignalId "u" and subscriptionId "s", this yields
        // "a.User.u.Subscription.s", while the create key stops at "a.User.u".
        return getAppId() + ".User." + getOnesignalId() + ".Subscription." + getSubscriptionId();
    }

    @Override
    public boolean getCanStartExecute() {
        return !StringUtils3.isLocalId(getOnesignalId()) && !StringUtils3.isLocalId(getSubscriptionId());
    }

    @Override
    public void applyUpdates(Map map) {
        map.getClass();
        // The map is looked up by the current id: with {"local-1" -> "42"} and onesignalId
        // "local-1", the property becomes "42", and a mapped null value throws.
        if (map.containsKey(getOnesignalId())) {
            Object obj = map.get(getOnesignalId());
            obj.getClass();
            ModelProperties.setStringProperty(this, "onesignalId", (String) obj, 12);
        }
        if (map.containsKey(getSubscriptionId())) {
            Object obj2 = map.get(getSubscriptionId());
            obj2.getClass();
            ModelProperties.setStringProperty(this, "subscriptionId", (String) obj2, 12);
        }
    }

    @NotNull
    public final String getAppId() {
        String str = (String) getProperty("appId", null);
        str.getClass();
        return str;
    }

    public DeleteSubscriptionOperation() {
        super("delete-subscription");
    }
}
