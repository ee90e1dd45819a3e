/*
 * Pairs campaign data with account metadata, which is handed to the base class together with 3 and
 * read back from its storage field for toString.
 */
package unnamed;

public class InAppBaseData
        extends AbstractAndroidBackend {

    public final TransportConfig campaignData;

    public InAppBaseData(TransportConfig campaignData,
                         q7 accountMeta) {
        super(accountMeta, 3);
        this.campaignData = campaignData;
    }

    public String toString() {
        // Account metadata is read back from the inherited storage field, cast to q7.
        return "InAppBaseData(" +
                "campaignData='" + this.campaignData + '\'' +
                ", accountMeta=" + ((q7)this.storage) +
                ")";
    }
}
