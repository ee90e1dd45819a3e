/*
 * Supplies fixed log messages for an in-app repository on demand. kind picks the message: 0 to 5
 * each map to their own text, and any other value, including negatives, gives the last one.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class InAppRepositoryLogSupplier implements Function0 {
    public final int kind;
    public final StorageHandle repository;

    public InAppRepositoryLogSupplier(StorageHandle storageHandle, int i) {
        this.kind = i;
        this.repository = storageHandle;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        StorageHandle storageHandle = this.repository;
        switch (this.kind) {
            case 0:
                // getClass() is a null check, so a null repository throws NullPointerException
                // instead of returning a message; every branch does the same.
                storageHandle.getClass();
                return "InApp_11.0.0_InAppRepository getInAppCampaignById(): ";
            case 1:
                storageHandle.getClass();
                return "InApp_11.0.0_InAppRepository getInAppCampaignById(): campaign entity is null";
            case 2:
                storageHandle.getClass();
                return "InApp_11.0.0_InAppRepository getInAppCampaignById() : ";
            case 3:
                storageHandle.getClass();
                return "InApp_11.0.0_InAppRepository fetchCampaignPayload() : Fetching in-app campaign payload.";
            case 4:
                storageHandle.getClass();
                return "InApp_11.0.0_InAppRepository fetchCampaignPayload() : ";
            case 5:
                storageHandle.getClass();
                return "InApp_11.0.0_InAppRepository fetchTestCampaignPayload() : Fetching in-app test campaign payload.";
            default:
                storageHandle.getClass();
                return "InApp_11.0.0_InAppRepository fetchTestCampaignPayload() : ";
        }
    }
}
