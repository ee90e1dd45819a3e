/*
 * A media entry in a bulletin that flattens itself into an ordered map alongside the fields of the
 * base item.
 */
package unnamed;

import com.taldaria.wazirx.views.bulletin.models.BulletinMedia;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BulletinMediaItem extends BulletinItem {
    public final BulletinMedia.MediaType mediaType;
    public String darkUrl;
    public String lightUrl;
    public int width;
    public int height;
    public Map clickPayload;

    public BulletinMediaItem(BulletinMedia.MediaType mediaType) {
        this.mediaType = mediaType;
        setItemType(BulletinItemType.MEDIA);
    }

    @Override
    public final int getType() {
        // The constant 2 identifies this item as media to callers that switch on getType.
        return 2;
    }

    @Override
    public final LinkedHashMap toMap() {
        // The copy starts with the base entries, and LinkedHashMap keeps insertion order, so the
        // base keys come first in the result.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>(super.toMap());
        map.put("mediaType", this.mediaType);
        map.put("width", this.width);
        map.put("height", this.height);
        // The URLs and the click payload are written only when non-null, so a missing value leaves
        // no key at all rather than a null entry.
        String darkUrl = this.darkUrl;
        if (darkUrl != null) {
            map.put("darkUrl", darkUrl);
        }

        String lightUrl = this.lightUrl;
        if (lightUrl != null) {
            map.put("lightUrl", lightUrl);
        }

        Map clickPayload = this.clickPayload;
        if (clickPayload != null) {
            map.put("clickPayload", clickPayload);
        }

        return map;
    }
}
