/*
 * Callbacks for a LoadRequest's lifecycle: start, success with an IconItem, error, or cancel.
 */
package unnamed;

public interface OperationListener {
   void onCancel(LoadRequest request);

   void onError(LoadRequest request, LoadFailure failure);

   void onStart(LoadRequest request);

   void onSuccess(LoadRequest request, IconItem result);
}
