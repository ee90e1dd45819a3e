/*
 * GiftListItem subtype that carries one mutable Gift reference.
 */
package unnamed;

import com.taldaria.wazirx.models.gifts.Gift;

public final class GiftState extends GiftListItem {

    public Gift gift;
}
