/*
 * Converts face detector settings into an options message and reports whether a separately
 * installed detection module is present. Each of the four integer modes maps 1 and 2 to fixed enum
 * values and any other number to the matching unknown value, and tracking is written as false.
 * Module availability is computed on the first call and then read from a static cache shared by
 * all callers.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public abstract class FaceDetectionUtils {
   public static final AtomicReference moduleAvailableCache = new AtomicReference();

   public static FaceDetectorOptionsProto toDetectorOptions(FaceDetectorSettings settings) {
      // Collects each field before the options object is built from it.
      StatusBinding binding = new StatusBinding(28);
      int mode = settings.landmarkMode;
      LandmarkMode landmarkMode;
      // Example: landmarkMode 1 gives NO_LANDMARKS, 2 gives ALL_LANDMARKS, and 0 or 3 gives
      // UNKNOWN_LANDMARKS.
      if (mode != 1) {
         if (mode != 2) {
            landmarkMode = LandmarkMode.UNKNOWN_LANDMARKS;
         } else {
            landmarkMode = LandmarkMode.ALL_LANDMARKS;
         }
      } else {
         landmarkMode = LandmarkMode.NO_LANDMARKS;
      }

      binding.landmarkMode = landmarkMode;
      mode = settings.classificationMode;
      ClassificationLevel classificationLevel;
      if (mode != 1) {
         if (mode != 2) {
            classificationLevel = ClassificationLevel.UNKNOWN_CLASSIFICATIONS;
         } else {
            classificationLevel = ClassificationLevel.ALL_CLASSIFICATIONS;
         }
      } else {
         classificationLevel = ClassificationLevel.NO_CLASSIFICATIONS;
      }

      binding.classificationMode = classificationLevel;
      mode = settings.performanceMode;
      PerformanceMode performanceMode;
      if (mode != 1) {
         if (mode != 2) {
            performanceMode = PerformanceMode.UNKNOWN_PERFORMANCE;
         } else {
            performanceMode = PerformanceMode.ACCURATE;
         }
      } else {
         performanceMode = PerformanceMode.FAST;
      }

      binding.performanceMode = performanceMode;
      mode = settings.contourMode;
      ContourMode contourMode;
      if (mode != 1) {
         if (mode != 2) {
            contourMode = ContourMode.UNKNOWN_CONTOURS;
         } else {
            contourMode = ContourMode.ALL_CONTOURS;
         }
      } else {
         contourMode = ContourMode.NO_CONTOURS;
      }

      binding.contourMode = contourMode;
      binding.trackingEnabled = Boolean.FALSE;
      // The minimum face size is copied without a range check.
      binding.minFaceSize = settings.minFaceSize;
      return new FaceDetectorOptionsProto(binding);
   }

   public static boolean isModuleAvailable() {
      AtomicReference cache = moduleAvailableCache;
      // Two first calls can both compute and set the value; the later set replaces the earlier
      // one.
      if (cache.get() != null) {
         return (Boolean) cache.get();
      }

      boolean available;
      // Only a positive comparison result counts as available; zero or negative means absent.
      if (ModuleVersionUtils.compareVersion(ContextProvider.getInstance().getContext(), "com.google.mlkit.dynamite.face") > 0) {
         available = true;
      } else {
         available = false;
      }

      cache.set(available);
      return available;
   }
}
