/*
 * Exposes keyframe data three ways: an emptiness check, the raw list, and an animation built from
 * the keyframes.
 */
package unnamed;

import java.util.List;

public interface KeyframeHolder {

    boolean isEmpty();

    KeyframeAnimation getKeyframes();

    List getKeyframesList();

}
