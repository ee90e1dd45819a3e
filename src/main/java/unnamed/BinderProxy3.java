/*
 * Hands an IBinder, an interface descriptor and a code to the base class, typed as FaceImageData.
 */
package unnamed;

import android.os.IBinder;

public final class BinderProxy3 extends BinderProxyBase implements FaceImageData {
   public BinderProxy3(IBinder binder, String descriptor, int code) {
      super(binder, descriptor, code);
   }
}
