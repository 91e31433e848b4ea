/*
 * Reads three camera2 characteristics (info version, lens facing and sensor orientation) from an
 * optional CameraCharacteristics object. Each getter returns null when no characteristics object
 * was supplied. Otherwise it returns whatever get yields for its key, which is also null when the
 * device does not report that key.
 */
package ru.telvolin.analytics.sdk2;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraCharacteristicsWrapper {
   public final CameraCharacteristics characteristics;

   public CameraCharacteristicsWrapper(CameraCharacteristics characteristics) {
      this.characteristics = characteristics;
   }

   public final String getInfoVersion() {
      String infoVersion;
      if (this.characteristics != null) {
         CameraCharacteristics.Key<String> key = CameraCharacteristics.INFO_VERSION;
         Object value = this.characteristics.get(key);
         infoVersion = (String)value;
      } else {
         infoVersion = null;
      }

      return infoVersion;
   }

   public final Integer getLensFacing() {
      Integer lensFacing;
      if (this.characteristics != null) {
         // When present, the result is one of the CameraCharacteristics lens-facing constants,
         // such as front or back.
         CameraCharacteristics.Key<Integer> key = CameraCharacteristics.LENS_FACING;
         Object value = this.characteristics.get(key);
         lensFacing = (Integer)value;
      } else {
         lensFacing = null;
      }

      return lensFacing;
   }

   public final Integer getSensorOrientation() {
      Integer sensorOrientation;
      if (this.characteristics != null) {
         CameraCharacteristics.Key<Integer> key = CameraCharacteristics.SENSOR_ORIENTATION;
         Object value = this.characteristics.get(key);
         sensorOrientation = (Integer)value;
      } else {
         sensorOrientation = null;
      }

      return sensorOrientation;
   }
}
