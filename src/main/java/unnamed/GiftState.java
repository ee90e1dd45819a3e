package unnamed;

import com.taldaria.wazirx.models.gifts.Gift;

public final class GiftState extends StateBase {

    /**
     * Null until assigned.
     */
    public Gift gift;
}
