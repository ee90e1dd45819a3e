/*
 * Integer constants naming the balloon animation resources, grouped by effect: dispose, elastic,
 * fade, heartbeat, none, overshoot, shake and show. The class is abstract and holds only static
 * fields, so it serves as a namespace.
 */
package unnamed;

public abstract class BalloonResourceIds {
    /**
     * Each value is one more than the one before it, running from 2130771983 here to 2130772001 at
     * the last field; they are literals, so reordering the fields does not change them.
     */
    public static final int balloon_dispose_center = 2130771983;
    public static final int balloon_elastic_center = 2130771984;
    public static final int balloon_fade = 2130771985;
    public static final int balloon_fade_in = 2130771986;
    public static final int balloon_fade_out = 2130771987;
    public static final int balloon_heartbeat_bottom = 2130771988;
    public static final int balloon_heartbeat_center = 2130771989;
    public static final int balloon_heartbeat_left = 2130771990;
    public static final int balloon_heartbeat_right = 2130771991;
    public static final int balloon_heartbeat_top = 2130771992;
    public static final int balloon_none_in = 2130771993;
    public static final int balloon_none_out = 2130771994;
    public static final int balloon_overshoot_center = 2130771995;
    public static final int balloon_shake_bottom = 2130771996;
    public static final int balloon_shake_left = 2130771997;
    public static final int balloon_shake_right = 2130771998;
    public static final int balloon_shake_top = 2130771999;
    public static final int balloon_show_down_center = 2130772000;
    public static final int balloon_show_up_center = 2130772001;
}
