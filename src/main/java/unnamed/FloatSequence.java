/*
 * Contract for a range of float values with keyframe access, bounds and membership tests.
 */
package unnamed;

public interface FloatSequence {
  com.airbnb.lottie.value.Keyframe getIterator();
boolean isEmpty();

boolean isBelow(float value);
 
float getMax();

float getMin();

 boolean containsValue(float value);
    }
