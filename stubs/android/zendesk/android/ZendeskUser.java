// Stand-in for the Zendesk messaging SDK (zendesk.android.ZendeskUser): the signed-in messaging user.
package zendesk.android;

public final class ZendeskUser {
    private final String externalId;

    public ZendeskUser(String externalId) {
        this.externalId = externalId;
    }

    public String getExternalId() {
        return externalId;
    }
}
