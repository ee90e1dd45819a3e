/*
 * Four no-argument callbacks an implementer receives for confirm, cancel, select and reset.
 */
package unnamed;

public interface Callbacks3 {
   void onConfirm();

   void onCancel();

   void onSelect();

   void onReset();
}
