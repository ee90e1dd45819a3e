/*
 * Mutable record of an audio route choice (attributes, device, speaker, stream and ids), tied to
 * an AudioConfig that is fixed at construction.
 */
package unnamed;

import android.media.AudioDeviceInfo;

public final class AudioSelection {

    public final AudioConfig config;

    public AudioAttributesHolder routing;
    public AudioDeviceInfo device;
    public boolean speakerOn;

     public int streamType;
     public int deviceId;
     public boolean active;
    public int pendingId;
 

    /**
     * Copy constructor.
     */
    public AudioSelection(AudioSelection other) {
        // Shallow copy: the config, routing and device objects are shared, so changes made inside
        // them show in both selections.
        this.config = other.config;
        this.routing = other.routing;
        this.device = other.device;
        this.speakerOn = other.speakerOn;
        this.streamType = other.streamType;
        this.deviceId = other.deviceId;
        this.active = other.active;
        this.pendingId = other.pendingId;
    }

    /**
     * Create [AudioSelection] from static configuration.
     */
    public AudioSelection(AudioConfig audioConfig) {
    // Starts inactive, with the speaker off, no device and both ids at -1.
    this.config = audioConfig;
        this.routing = AudioAttributesHolder.DEFAULT;
        this.device = null;
        this.speakerOn = false;
        this.streamType = 0;
        this.deviceId = -1;
        this.active = false;
        this.pendingId = -1;
    }

 

}
