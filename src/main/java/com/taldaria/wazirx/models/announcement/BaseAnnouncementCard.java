/*
 * Base type for announcement cards read from JSON: each card carries an id, an optional minimum
 * app version and a per-platform enabled flag. The runtime type adapter picks the concrete class
 * from the "type" field. The nested view holder binds views when it is created and leaves filling
 * in the content to subclasses.
 */
package com.taldaria.wazirx.models.announcement;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.annotations.SerializedName;
import com.taldaria.wazirx.app.WazirApp;
import com.taldaria.wazirx.utilities.RuntimeTypeAdapterFactory;

import java.io.Serializable;

public abstract class BaseAnnouncementCard implements Serializable {
    @SerializedName(value = "id")
    private String id;

    @SerializedName(value = "minAndroidAppVersion")
    private String minVersion;

    @SerializedName(value = "forAndroid")
    private boolean enabled;

    /**
     * Gson runs this no-arg constructor, so a card whose JSON lacks "forAndroid" stays enabled.
     */
    public BaseAnnouncementCard(){
        this.enabled = true;
    }

    public String getId () {
        return id;
    }

    /**
     * With no minimum version, no update is needed; otherwise the app decides by comparing its own
     * version against minVersion.
     */
    public boolean isAppUpdateRequired () {
        if (minVersion == null) {
            return false;
        }
        else {
            return WazirApp.getInstance().isUpdateRequired(minVersion);
        }
    }

    public boolean isEnabled () {
        return enabled;
    }

    /**
     * Maps the "type" value "HeroCard" to AnnouncementHeroCard, and registers the base class as
     * the default subtype under "Default".
     */
    public static RuntimeTypeAdapterFactory getRuntimeTypeAdapterFactory () {
        RuntimeTypeAdapterFactory adapter
                = RuntimeTypeAdapterFactory.of(BaseAnnouncementCard.class, "type");
        adapter.registerSubtype(AnnouncementHeroCard.class, "HeroCard");
        adapter.registerDefaultSubtype(BaseAnnouncementCard.class, "Default");
        return adapter;
    }

    public static class AnnouncementCardViewHolder extends RecyclerView.ViewHolder {
        static int layoutResource;
        public AnnouncementCardViewHolder (View itemView) {
            super(itemView);
            // This runs before any subclass constructor body, so annotated subclass fields are
            // already bound when, for example, HeroCardViewHolder tints its button.
            ButterKnife.bind(this, itemView);
        }

        public void bind (BaseAnnouncementCard announcementCard) {
            //Leave to be handled at its children.
        }
    }
}
