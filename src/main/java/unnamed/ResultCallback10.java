/*
 * Declares a single callback that receives one result event.
 */
package unnamed;

public interface ResultCallback10 {
   void handleEvent(ResultEvent event);
}
