/*
 * Wraps a Bundle as a Parcelable, writing it with writeBundle and reading it back with readBundle.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

public final class BundleParcelable implements Parcelable {
   public final Bundle bundle;

   @NonNull
   public static final Creator<BundleParcelable> CREATOR = new BundleCreatorFactory(3);

   public BundleParcelable(Bundle bundle) {
      this.bundle = bundle;
   }

   /**
    * The class loader is set on the read bundle only when both are non-null, so Parcelable values
    * inside can be unmarshalled later.
    */
   public BundleParcelable(Parcel parcel, ClassLoader classLoader) {
      this.bundle = parcel.readBundle();
      if (classLoader != null) {
         Bundle loaded = this.bundle;
         if (loaded != null) {
            loaded.setClassLoader(classLoader);
         }
      }
   }

   public int describeContents() {
      return 0;
   }

   public void writeToParcel(Parcel parcel, int i) {
      parcel.writeBundle(this.bundle);
   }
}
