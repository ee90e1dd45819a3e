/*
 * A callback with one method and no arguments or result.
 */
package unnamed;

public interface Task {
   void run();
}
