/*
 * Static helpers for inserting and removing pairs in Object arrays, extracting five-bit fields,
 * and checking the device type. The device check caches its PackageManager feature lookups in
 * static Boolean fields after the first call.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import kotlin.collections.ArraysKt;

public abstract class CompatUtils2 {
   public static Boolean isWatch = null;
   public static Boolean isCnDevice = null;
   public static Boolean cachedFlagC = null;
   public static Boolean cachedFlagD = null;

   public static final Object[] insertPair(Object[] array, int index, Object first, Object second) {
      // The result is two slots longer; first and second occupy index and index + 1.
      Object[] newArray = new Object[array.length + 2];
      ArraysKt.m(array, 0, newArray, index, 6);
      ArraysKt.k(array, index + 2, newArray, index, array.length);
      newArray[index] = first;
      newArray[index + 1] = second;
      return newArray;
   }

   public static final Object[] removePair(int index, Object[] array) {
      // The result is two slots shorter; an array with fewer than two elements throws
      // NegativeArraySizeException.
      Object[] newArray = new Object[array.length - 2];
      ArraysKt.m(array, 0, newArray, index, 6);
      ArraysKt.k(array, index, newArray, index + 2, array.length);
      return newArray;
   }

   // Five-bit slice of value starting at the given bit offset.
   public static final int extractBitField(int value, int offset) {
      // Example: value 200 and offset 2 give 50 & 31 = 18.
      return value >> offset & 31;
   }

   public static boolean isAllowedDevice(Context context) {
      PackageManager pm = context.getPackageManager();
      // Looked up once; later calls reuse the cached answer, even when given a different Context.
      if (isWatch == null) {
         isWatch = pm.hasSystemFeature("android.hardware.type.watch");
      }

      // A watch below API 24 returns true at once. Every other device needs the cn.google feature.
      // Even then it returns false when isOreoOrLater() is true and the SDK is below 30.
      if (!isWatch || Build.VERSION.SDK_INT >= 24) {
         if (isCnDevice == null) {
            isCnDevice = context.getPackageManager().hasSystemFeature("cn.google");
         }

         if (!isCnDevice || ResourceFactories.isOreoOrLater() && Build.VERSION.SDK_INT < 30) {
            return false;
         }
      }

      return true;
   }
}
