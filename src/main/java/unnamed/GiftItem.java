/*
 * Gift list entry carrying one mutable Gift model reference.
 */
package unnamed;

import com.taldaria.wazirx.models.gifts.Gift;

public final class GiftItem extends GiftListItem {
    public Gift gift;
}
