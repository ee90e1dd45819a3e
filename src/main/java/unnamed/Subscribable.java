/*
 * HasNode subtype that accepts a Listener through setListener.
 */
package unnamed;

public interface Subscribable extends HasNode {
   void setListener(Listener listener);
}
