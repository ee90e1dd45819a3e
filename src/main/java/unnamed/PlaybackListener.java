/*
 * Declares two no-argument callbacks, onVisible and onHidden, for implementers to handle.
 */
package unnamed;

public interface PlaybackListener {

  void onVisible();

  void onHidden();
}
