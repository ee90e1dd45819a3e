/*
 * Mutable settings for one document image upload step: side, document type, which options the
 * screen shows, SDK settings, file formats and key lists. toMap flattens them into a
 * LinkedHashMap. getLabel builds a display label from the document and side values.
 */
package unnamed;

import com.taldaria.wazirx.views.kyc.base.view.BaseImageUploadActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ImageUploadParams {
   public BaseImageUploadActivity.CardSide side;
   public BaseImageUploadActivity.DocumentType document;
   public boolean showInstructions;
   public KycInstructions instructions;
   public boolean showUploadOption;
   public Map sdk;
   public List acceptableFileFormats;
   public boolean showCameraOption;
   public List excludeOverrideKeys;
   public List skipStepIfKeysPresent;
   /** Keys of the step result's fields that must all hold a value before the step moves on by itself. */
   public List<String> fields;
   /** Whether the screen shows the document's sample images (docFileData). */
   public boolean showPreviewImage;
   public DocFileData docFileData;

   public final LinkedHashMap toMap() {
      // LinkedHashMap keeps put order, so keys come out in the order written here.
      LinkedHashMap map = new LinkedHashMap();
      // side, document and instructions are added only when non-null; every other key is always
      // present, even with a null value.
      if (this.side != null) {
         map.put("side", this.side.getValue());
      }

      if (this.document != null) {
         map.put("document", this.document.getValue());
      }

      map.put("showInstructions", this.showInstructions);
      if (this.instructions != null) {
         map.put("instructions", this.instructions.toValue());
      }

      map.put("showUploadOption", this.showUploadOption);
      // The sdk map, the lists and docFileData go in as the same object references, not converted.
      map.put("sdk", this.sdk);
      map.put("acceptableFileFormats", this.acceptableFileFormats);
      map.put("showCameraOption", this.showCameraOption);
      map.put("excludeOverrideKeys", this.excludeOverrideKeys);
      map.put("skipStepIfKeysPresent", this.skipStepIfKeysPresent);
      map.put("fields", this.fields);
      map.put("showPreviewImage", this.showPreviewImage);
      map.put("docFileData", this.docFileData);
      return map;
   }

   public final String getLabel() {
      String sideValue;
      if (this.side != null) {
         sideValue = this.side.getValue();
      } else {
         sideValue = null;
      }

      String side;
      // A missing side or document value becomes an empty string before formatting.
      if (sideValue == null) {
         side = "";
      } else {
         side = sideValue;
      }

      String documentValue;
      if (this.document != null) {
         documentValue = this.document.getValue();
      } else {
         documentValue = null;
      }

      String label;
      if (documentValue == null) {
         label = "";
      } else {
         label = documentValue;
      }

      // Example: with a document set and side null, the three pieces passed are capitalizeWords of
      // the document value, " " and "".
      return GeneralUtils.concatThree(TextFormatUtils.capitalizeWords(label), " ", side);
   }
}
