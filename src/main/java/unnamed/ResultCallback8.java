/*
 * Callback with two outcomes: completed takes no data, and failed receives a PopupState.
 */
package unnamed;

public interface ResultCallback8 {
   void completed();

   void failed(PopupState state);
}
