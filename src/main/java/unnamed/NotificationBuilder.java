/*
 * Collects notification settings in public fields and in a platform Notification; build2 then
 * turns them into a finished Notification through a NotificationAssembler. Setters write either
 * straight into notification (defaults, flags, sound) or into fields such as largeIcon and style.
 * setStyle links a style to its builder in both directions. build2 applies that style before the
 * platform build and hands it the built extras afterwards.
 */
package unnamed;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import androidx.core.graphics.drawable.IconCompat;

import java.util.ArrayList;

public final class NotificationBuilder {
    public final ArrayList actions;
    public final ArrayList invisibleActions;
    public final ArrayList people;
    public final ArrayList history;

    public final Notification notification;

    public final Context context;

    public final boolean showWhenFlag;

    public int badgeIconType;

    public CharSequence contentTitle;
    public CharSequence contentText;
    public CharSequence subText;
    public PendingIntent contentIntent;
    public String groupKey;
    public boolean localOnly;
    public String sortKey;
    public Bundle extras;
    public int color;
    public String channelId;
    public long timestamp;
    public int number;

    public boolean vibrateEnabled;
    public boolean colorized;
    public int visibility;
    public int priority;
    public IconCompat largeIcon;
    public NotificationStyle style;

    public boolean showWhen;

    public NotificationBuilder(Context context, String channelId) {
        this.actions = new ArrayList();
        this.invisibleActions = new ArrayList();
        this.people = new ArrayList();
        this.vibrateEnabled = true;
        this.colorized = false;
        this.color = 0;
        this.visibility = 0;
        this.priority = 0;
        this.notification = new Notification();
        this.context = context;
        this.channelId = channelId;
        // when starts at construction time and audioStreamType at -1, the platform's
        // default-stream value; vibrateEnabled and showWhenFlag start true.
        this.notification.when = System.currentTimeMillis();
        this.notification.audioStreamType = -1;
        this.badgeIconType = 0;
        this.history = new ArrayList();
        this.showWhenFlag = true;
    }

    // Caps the text at 5120 characters.
    public static CharSequence limitCharSequence(CharSequence cs) {
        if (cs == null) {
            return cs;
        }
        // For example, a 6000-character text becomes its first 5120 characters; null and shorter
        // text come back unchanged.
        return cs.length() > 5120 ? cs.subSequence(0, 5120) : cs;
    }

    public final Notification build2() {
        NotificationAssembler processor = new NotificationAssembler(this);

        NotificationBuilder builder = (NotificationBuilder) processor.builder;
        NotificationStyle style = builder.style;
        if (style != null) {
            // The style writes into the assembler before the platform builder produces the
            // notification.
            style.apply(processor);
        }

        Notification.Builder platformBuilder = (Notification.Builder) processor.platformBuilder;
        int grouped = processor.groupMode;
        int sdk = Build.VERSION.SDK_INT;
        Notification notification;
        // From API level 26 the built notification is returned as is. On 24 and 25, and below 24
        // after the assembler's extras are copied into the builder, group alerting is applied by
        // hand. Mode 2 silences a group summary (flag 512), mode 1 silences group members that are
        // not the summary, and mode 0 or an ungrouped notification keeps its alerts.
        if (sdk >= 26) {
            notification = platformBuilder.build();
        } else if (sdk >= 24) {
            notification = platformBuilder.build();
            if (grouped != 0) {
                if (notification.getGroup() != null && (notification.flags & 512) != 0 && grouped == 2) {
                    NotificationAssembler.suppressAlerts(notification);
                }
                if (notification.getGroup() != null && (notification.flags & 512) == 0 && grouped == 1) {
                    NotificationAssembler.suppressAlerts(notification);
                }
            }
        } else {
            platformBuilder.setExtras((Bundle) processor.extras);
            notification = platformBuilder.build();
            if (grouped != 0) {
                if (notification.getGroup() != null && (notification.flags & 512) != 0 && grouped == 2) {
                    NotificationAssembler.suppressAlerts(notification);
                }
                if (notification.getGroup() != null && (notification.flags & 512) == 0 && grouped == 1) {
                    NotificationAssembler.suppressAlerts(notification);
                }
            }
        }

        if (style != null) {
            builder.style.getClass();
        }

        if (style != null) {
            Bundle extras = notification.extras;
            if (extras != null) {
                // Extras are added after the build, so the style's values end up in the finished
                // notification's bundle.
                style.addExtras(extras);
            }
        }

        return notification;
    }

    public final void setDefaults(int defaults) {
        this.notification.defaults = defaults;
        // Bit 4 of defaults (default lights) also turns on flag 1 (show lights); any other bits
        // only change defaults.
        if ((defaults & 4) != 0) {
            this.notification.flags |= 1;
        }
    }

    public final void setFlag(int mask, boolean value) {
        // For example, mask 16 with true sets that bit and with false clears it; other bits are
        // left as they were.
        if (value) {
            this.notification.flags |= mask;
        } else {
            this.notification.flags &= ~mask;
        }
    }

    public final void setLargeIcon(Bitmap icon) {
        IconCompat compat;
        if (icon == null) {
            compat = null;
        } else {
            // From API level 27 the bitmap is kept at its size. Below that it is scaled to fit the
            // maximum dimensions, keeping its aspect ratio.
            if (Build.VERSION.SDK_INT < 27) {
                Resources res = this.context.getResources();
                int maxWidth = res.getDimensionPixelSize(CoreDimens.compat_notification_large_icon_max_width);
                int maxHeight = res.getDimensionPixelSize(CoreDimens.compat_notification_large_icon_max_height);
                if (icon.getWidth() > maxWidth || icon.getHeight() > maxHeight) {
                    // Example: a 400x200 bitmap with a 128x128 maximum gives scale min(0.32, 0.64)
                    // = 0.32 and is resized to 128x64. Math.max(1, ...) keeps a zero dimension
                    // from dividing by zero, and ceil rounds each side up.
                    double scaleFactor = Math.min((double) maxWidth / (double) Math.max(1, icon.getWidth()),
                            (double) maxHeight / (double) Math.max(1, icon.getHeight()));
                    icon = Bitmap.createScaledBitmap(icon, (int) Math.ceil((double) icon.getWidth() * scaleFactor),
                            (int) Math.ceil((double) icon.getHeight() * scaleFactor), true);
                }
            }

            PorterDuff.Mode tintMode = IconCompat.k;
            compat = new IconCompat(1);
            compat.b = icon;
        }

        this.largeIcon = compat;
    }

    public final void setSound(Uri sound) {
        this.notification.sound = sound;
        this.notification.audioStreamType = -1;
        // Content type 4 (sonification) and usage 5 (notification) describe the sound, and
        // audioStreamType is reset to -1 on every call.
        this.notification.audioAttributes = new AudioAttributes.Builder().setContentType(4).setUsage(5).build();
    }

    public final void setStyle(NotificationStyle style) {
        // builder is set before the recursive call, so that call stops at this equality check and
        // the style and builder are linked to each other once; passing null just clears style.
        if (this.style != style) {
            this.style = style;
            if (style != null && style.builder != this) {
                style.builder = this;
                this.setStyle(style);
            }
        }
    }
}
