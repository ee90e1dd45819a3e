/*
 * Observable value holder that is set directly on the main thread through setValue or posted from
 * any thread through postValue.
 */
package unnamed;

public class MutableValue extends ObservableBase {
   public MutableValue() {
   }

   public MutableValue(Object value) {
      super(value);
   }

   @Override
   public void setValue(Object value) {
      ObservableBase.assertMainThread("setValue");
      // The version is bumped and the data stored before dispatch, so dispatchValue already sees
      // the new value.
      ++version;
      this.data = value;
      dispatchValue(null);
   }

   public final void postValue(Object value) {
      // A runnable is scheduled only if pendingData was NOT_SET; a post made while one is pending
      // just replaces the value, so posting A and then B before it runs delivers only B.
      boolean postTask = false;
      synchronized(lock) {
         if(pendingData == ObservableBase.NOT_SET) {
            postTask = true;
         }

         pendingData = value;
      }

      if(postTask) {
         BackgroundExecutor.getInstance().post(postValueRunnable);
      }

   }
}
