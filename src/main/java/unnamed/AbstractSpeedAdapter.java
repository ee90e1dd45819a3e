/*
 * Abstract widget configuration that stores a timeline border, a playback speed and a track index,
 * passing its parent to WidgetConfig.
 */
package unnamed;

public abstract class AbstractSpeedAdapter extends WidgetConfig {
   public final Border timeline;
   public final double speed;
   public final int trackIndex;

   public AbstractSpeedAdapter(WidgetConfig parent, Border timeline, double speed, int trackIndex) {
      super(parent);
      this.timeline = timeline;
      this.speed = speed;
      this.trackIndex = trackIndex;
   }
}
