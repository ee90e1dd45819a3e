/*
 * Defines string constants for the document-capture, face-capture, accessibility and QR-scan
 * screens, grouped into four public static nested classes. Nothing is computed and no state is
 * kept: every member is a public static final String set from a literal. Most messages appear
 * twice, once as a camelCase value such as docCaptureTitle and once as a screen-prefixed value
 * with an underscore such as docCapture_title. Because each field is a compile-time constant,
 * javac copies its value into any class that reads it, so a changed value reaches a caller only
 * after that caller is recompiled.
 */
package co.belrabex.hypersnapsdk.helpers;

/**
 * The outer class declares no fields or methods of its own and only serves as a namespace. Callers
 * write paths such as CustomTextStringConst.DocCaptureTextConfigs.DOC_CAPTURE_TITLE, with no
 * instance needed.
 */
public class CustomTextStringConst {

    /**
     * The two spellings of one message are different strings, for example docCaptureMoveCloser and
     * docCapture_moveCloser. A comparison or map lookup using one form will never match the other.
     */
    public static class DocCaptureTextConfigs {
        /**
         * DOC_CAPTURE_DESC ends in the full word Description, while TEXT_CONFIG_DOC_CAPTURE_DESC
         * ends in desc. The constant name alone does not tell how its value is spelled.
         */
        public static final String DOC_CAPTURE_TITLE = "docCaptureTitle";
        public static final String DOC_CAPTURE_DESC = "docCaptureDescription";

        /**
         * The camelCase scheme has one sub-text string here. The underscore scheme splits it into
         * separate front and back values (docCapture_frontSubText and docCapture_backSubText).
         */
        public static final String DOC_CAPTURE_SUB_TEXT = "docCaptureSubText";

        public static final String DOC_CAPTURE_MOVE_CLOSER = "docCaptureMoveCloser";

        public static final String DOC_CAPTURE_MOVE_AWAY_FROM_EDGE = "docCaptureMoveAwayFromEdge";

        public static final String DOC_CAPTURE_MOVE_AWAY_FROM_CAMERA = "docCaptureMoveAwayFromCamera";

        public static final String DOC_CAPTURE_AUTO_CAPTURE_WAIT = "docCaptureAutoCaptureWait";


        public static final String DOC_CAPTURE_DOC_FOUND = "docCaptureDocFound";

        public static final String DOC_CAPTURE_DOC_NOT_FOUND = "docCaptureDocNotFound";

        public static final String DOC_CAPTURE_AUTO_CAPTURE_ERROR = "docCaptureAutoCaptureError";

        public static final String DOC_CAPTURE_SCANNING_BARCODE = "docCaptureScanningBarcode";

        public static final String DOC_CAPTURE_BARCODE_SCANNED = "docCaptureBarcodeScanned";

        /**
         * The review, loader, retake and instruction strings follow, each paired with a
         * TEXT_CONFIG_ constant further down this class.
         */
        public static final String DOC_REVIEW_TITLE = "docReviewTitle";

        public static final String DOC_REVIEW_DESC = "docReviewDescription";

        public static final String DOC_REVIEW_RETAKE_BUTTON = "docReviewRetakeButton";

        public static final String DOC_REVIEW_CONTINUE_BUTTON = "docReviewContinueButton";

        public static final String DOC_LOADER_TITLE = "docLoaderTitle";

        public static final String DOC_LOADER_DESC = "docLoaderDesc";

        /**
         * Both retake values carry a Text suffix, docRetakeTitleText and docRetakeButtonText, that
         * their constant names leave out.
         */
        public static final String DOC_RETAKE_TITLE = "docRetakeTitleText";

        public static final String DOC_RETAKE_BUTTON = "docRetakeButtonText";

        public static final String DOC_INSTRUCTIONS_TITLE = "docInstructionsTitle";

        /**
         * The subtitle keeps the word Subtitle in camelCase. Its underscore counterpart,
         * TEXT_CONFIG_DOC_INSTRUCTIONS_SUBTITLE, holds docInstructions_desc instead.
         */
        public static final String DOC_INSTRUCTIONS_SUBTITLE = "docInstructionsSubtitle";

        public static final String DOC_INSTRUCTIONS_UPLOAD_BUTTON = "docInstructionsUpload";

        /**
         * DOC_INSTRUCTIONS_BUTTON holds docInstructionsProceed, not a Button-suffixed value. Its
         * counterpart TEXT_CONFIG_DOC_INSTRUCTIONS_BUTTON holds docInstructions_button.
         */
        public static final String DOC_INSTRUCTIONS_BUTTON = "docInstructionsProceed";

        /**
         * The four upload error strings pair one-to-one with the TEXT_CONFIG_DOC_UPLOAD_ constants
         * at the end of this class.
         */
        public static final String DOC_UPLOAD_READ_FILE_ERROR = "docUploadReadFileError";

        public static final String DOC_UPLOAD_PASSWORD_PROTECTED_ERROR = "docUploadPasswordProtectedError";

        public static final String DOC_UPLOAD_NO_SUPPORTED_APP_TYPE_ERROR = "docUploadNoSupportedAppTypeError";

        public static final String DOC_UPLOAD_ALLOWED_FILE_TYPE_ERROR = "docUploadAllowedFileTypeError";

        /**
         * For documents, the camera-permission strings exist only in the underscore scheme. This
         * group has no camelCase constant for them.
         */
        public static final String TEXT_CONFIG_DOC_CAMERA_PERMISSION_DESC = "docCapture_cameraAccessDesc";
        public static final String TEXT_CONFIG_DOC_CAMERA_PERMISSION_TITLE = "docCapture_cameraAccessTitle";
        public static final String TEXT_CONFIG_DOC_CAMERA_PERMISSION_BUTTON = "docCapture_cameraAccessButton";

        /**
         * There are five location-permission strings: description, title, error, cancel button and
         * settings button. Like the camera ones, they have no camelCase twin.
         */
        public static final String TEXT_CONFIG_DOC_LOCATION_PERMISSION_DESC = "docCapture_locationAccessDesc";
        public static final String TEXT_CONFIG_DOC_LOCATION_PERMISSION_TITLE = "docCapture_locationAccessTitle";
        public static final String TEXT_CONFIG_DOC_LOCATION_PERMISSION_ERROR = "docCapture_locationAccessError";
        public static final String TEXT_CONFIG_DOC_LOCATION_PERMISSION_CANCEL_BUTTON = "docCapture_locationAccessCancelButton";
        public static final String TEXT_CONFIG_DOC_LOCATION_PERMISSION_SETTINGS_BUTTON = "docCapture_locationAccessSettingsButton";

        public static final String TEXT_CONFIG_DOC_CAPTURE_FRONT_SUB_TEXT = "docCapture_frontSubText";
        public static final String TEXT_CONFIG_DOC_CAPTURE_BACK_SUB_TEXT = "docCapture_backSubText";

        public static final String TEXT_CONFIG_DOC_CAPTURE_DOC_FOUND = "docCapture_docFound";
        public static final String TEXT_CONFIG_DOC_CAPTURE_DOC_NOT_FOUND = "docCapture_docNotFound";
        public static final String TEXT_CONFIG_DOC_CAPTURE_MOVE_CLOSER = "docCapture_moveCloser";
        public static final String TEXT_CONFIG_DOC_CAPTURE_MOVE_AWAY_FROM_EDGE = "docCapture_moveAwayFromEdge";
        public static final String TEXT_CONFIG_DOC_CAPTURE_MOVE_AWAY_FROM_CAMERA = "docCapture_moveAwayFromCamera";

        public static final String TEXT_CONFIG_DOC_CAPTURE_AUTO_CAPTURE_WAIT = "docCapture_autoCaptureWait";
        public static final String TEXT_CONFIG_DOC_CAPTURE_AUTO_CAPTURE_ERROR = "docCapture_autoCaptureError";
        public static final String TEXT_CONFIG_DOC_CAPTURE_TITLE = "docCapture_title";
        public static final String TEXT_CONFIG_DOC_CAPTURE_DESC = "docCapture_desc";

        public static final String TEXT_CONFIG_DOC_CAPTURE_SCANNING_BARCODE = "docCapture_scanningBarcode";
        public static final String TEXT_CONFIG_DOC_CAPTURE_BARCODE_SCANNED = "docCapture_barcodeScanned";

        /**
         * The review values use the docReview_ prefix, matching the DOC_REVIEW_ constants above
         * except for the continue button.
         */
        public static final String TEXT_CONFIG_DOC_REVIEW_TITLE = "docReview_title";
        public static final String TEXT_CONFIG_DOC_REVIEW_DESC = "docReview_desc";
        public static final String TEXT_CONFIG_DOC_REVIEW_RETAKE_BUTTON = "docReview_retakeButton";
        /**
         * This constant holds docReview_usePhotoButton, so searching the values for continueButton
         * finds only the camelCase form.
         */
        public static final String TEXT_CONFIG_DOC_REVIEW_CONTINUE_BUTTON = "docReview_usePhotoButton";

        public static final String TEXT_CONFIG_DOC_LOADER_TITLE = "docLoader_title";
        public static final String TEXT_CONFIG_DOC_LOADER_DESC = "docLoader_desc";

        public static final String TEXT_CONFIG_DOC_RETAKE_TITLE = "docRetake_title";
        public static final String TEXT_CONFIG_DOC_RETAKE_BUTTON = "docRetake_button";

        public static final String TEXT_CONFIG_DOC_INSTRUCTIONS_TITLE = "docInstructions_title";
        public static final String TEXT_CONFIG_DOC_INSTRUCTIONS_SUBTITLE = "docInstructions_desc";
        public static final String TEXT_CONFIG_DOC_INSTRUCTIONS_UPLOAD_BUTTON = "docInstructions_uploadButton";
        public static final String TEXT_CONFIG_DOC_INSTRUCTIONS_BUTTON = "docInstructions_button";

        /**
         * The upload error values mirror the DOC_UPLOAD_ constants word for word, differing only
         * in the docUpload_ prefix and underscore.
         */
        public static final String TEXT_CONFIG_DOC_UPLOAD_READ_FILE_ERROR = "docUpload_readFileError";
        public static final String TEXT_CONFIG_DOC_UPLOAD_PASSWORD_PROTECTED_ERROR = "docUpload_passwordProtectedError";
        public static final String TEXT_CONFIG_DOC_UPLOAD_NO_SUPPORTED_APP_TYPE_ERROR = "docUpload_noSupportedAppTypeError";
        public static final String TEXT_CONFIG_DOC_UPLOAD_ALLOWED_FILE_TYPE_ERROR = "docUpload_allowedFileTypeError";

    }

    /**
     * The face group uses the same two schemes as the document group, but the names and values
     * line up less evenly. Some values are shared by two constant names.
     */
    public static class FaceCaptureTextConfigs {

        public static final String FACE_CAPTURE_TITLE = "faceCaptureTitle";

        /**
         * The timeout title and description sit among the camelCase constants, yet their values
         * contain an underscore. The timeout button value uses a Text suffix, and no TEXT_CONFIG_
         * timeout constant exists in this group.
         */
        public static final String FACE_CAPTURE_TIMEOUT_TITLE = "faceCaptureTimeout_title";

        public static final String FACE_CAPTURE_TIMEOUT_DESC = "faceCaptureTimeout_desc";

        public static final String FACE_CAPTURE_TIMEOUT_BUTTON = "faceCaptureTimeoutButtonText";

        /**
         * FACE_CAPTURE_ALERT_TEXT holds faceCaptureText. Its underscore counterpart,
         * TEXT_CONFIG_FACE_ALERT_BOX_TEXT_MESSAGE, holds faceCapture_alertText.
         */
        public static final String FACE_CAPTURE_ALERT_TEXT = "faceCaptureText";

        public static final String FACE_NOT_FOUND = "faceCaptureFaceNotFound";

        public static final String FACE_FOUND = "faceCaptureFaceFound";

        /**
         * The underscore form of this action string is faceAutoCapture_labelChange
         * (TEXT_CONFIG_FACE_AUTO_CAPTURE_ACTION), not a name built from AutoCaptureAction.
         */
        public static final String FACE_CAPTURE_AUTO_CAPTURE_ACTION = "faceCaptureAutoCaptureAction";

        public static final String FACE_CAPTURE_AUTO_CAPTURE_WAIT = "faceCaptureAutoCaptureWait";

        public static final String FACE_MULTIPLE_FACES = "faceCaptureMultipleFaces";

        public static final String FACE_LOOK_STRAIGHT = "faceCaptureLookStraight";

        public static final String FACE_MOVE_CLOSER = "faceCaptureMoveCloser";

        public static final String FACE_MOVE_AWAY = "faceCaptureMoveAway";

        public static final String FACE_LOADER_TITLE = "faceLoaderTitle";

        public static final String FACE_LOADER_DESC = "faceLoaderDesc";
        /**
         * The retake values add a Text suffix, just as the document retake values do.
         */
        public static final String FACE_RETAKE_TITLE = "faceRetakeTitleText";
        public static final String FACE_RETAKE_BUTTON = "faceRetakeButtonText";

        public static final String FACE_INSTRUCTIONS_TITLE = "faceInstructionsTitle";
        public static final String FACE_INSTRUCTIONS_DESC = "faceInstructionsDesc";
        /**
         * FACE_INSTRUCTIONS_PROCEED and FACE_INSTRUCTIONS_PROCEED_BUTTON hold the same value, so
         * code using either name gets the one string. If one is edited without the other, they
         * will stop matching.
         */
        public static final String FACE_INSTRUCTIONS_PROCEED = "faceInstructionsProceed";
        public static final String FACE_INSTRUCTIONS_PROCEED_BUTTON = "faceInstructionsProceed";
        /**
         * The back-camera pair also share one value, faceInstructionsProceedBackCam. This is an
         * equal pair, not two distinct strings.
         */
        public static final String FACE_INSTRUCTIONS_PROCEED_BACK_CAM_BUTTON = "faceInstructionsProceedBackCam";
        public static final String FACE_INSTRUCTIONS_PROCEED_BACK_CAM = "faceInstructionsProceedBackCam";

        /**
         * The camelCase gesture values drop the word Look, for example faceGestureLeft, while the
         * underscore ones keep it, for example faceGesture_lookLeft.
         */
        public static final String FACE_GESTURE_LOOK_LEFT = "faceGestureLeft";
        public static final String FACE_GESTURE_LOOK_RIGHT = "faceGestureRight";
        public static final String FACE_GESTURE_LOOK_STRAIGHT = "faceGestureStraight";

        /**
         * The underscore counterpart is TEXT_CONFIG_FACE_NOT_PRESENT_IN_CAPTURE_IMAGE. That name
         * drops the final D, but its value still reads CapturedImage.
         */
        public static final String FACE_CAPTURE_FACE_NOT_PRESENT_IN_CAPTURED_IMAGE = "faceCaptureFaceNotPresentInCapturedImage";

        public static final String TEXT_CONFIG_FACE_CAMERA_PERMISSION_TITLE = "faceCapture_cameraAccessTitle";
        public static final String TEXT_CONFIG_FACE_CAMERA_PERMISSION_DESC = "faceCapture_cameraAccessDesc";
        public static final String TEXT_CONFIG_FACE_CAMERA_PERMISSION_BUTTON = "faceCapture_cameraAccessButton";

        public static final String TEXT_CONFIG_FACE_LOCATION_PERMISSION_TITLE = "faceCapture_locationAccessTitle";
        public static final String TEXT_CONFIG_FACE_LOCATION_PERMISSION_DESC = "faceCapture_locationAccessDesc";
        public static final String TEXT_CONFIG_FACE_LOCATION_PERMISSION_ERROR = "faceCapture_locationAccessError";
        public static final String TEXT_CONFIG_FACE_LOCATION_PERMISSION_CANCEL_BUTTON = "faceCapture_locationAccessCancelButton";
        public static final String TEXT_CONFIG_FACE_LOCATION_PERMISSION_SETTINGS_BUTTON = "faceCapture_locationAccessSettingsButton";


        /**
         * TEXT_CONFIG_FACE_STAY_STILL (faceCapture_stayStill) and
         * TEXT_CONFIG_FACE_AUTO_CAPTURE_WAIT (faceAutoCapture_stayStill) differ only in prefix, so
         * they are two separate strings.
         */
        public static final String TEXT_CONFIG_FACE_STAY_STILL = "faceCapture_stayStill";
        public static final String TEXT_CONFIG_FACE_LOOK_STRAIGHT = "faceCapture_lookStraight";
        public static final String TEXT_CONFIG_FACE_MOVE_CLOSER = "faceCapture_moveCloser";
        public static final String TEXT_CONFIG_FACE_MOVE_AWAY = "faceCapture_moveAway";
        public static final String TEXT_CONFIG_FACE_MULTIPLE_FACES = "faceCapture_multipleFaces";
        public static final String TEXT_CONFIG_FACE_FOUND = "faceCapture_faceFound";
        public static final String TEXT_CONFIG_FACE_NOT_FOUND = "faceCapture_faceNotFound";
        /**
         * The wrong-orientation string and the static-video string below exist only in the
         * underscore scheme.
         */
        public static final String TEXT_CONFIG_FACE_DEVICE_WRONG_ORIENTATION = "faceCapture_deviceWrongOrientation";
        public static final String TEXT_CONFIG_FACE_NOT_PRESENT_IN_CAPTURE_IMAGE = "faceCapture_faceNotPresentInCapturedImage";

        public static final String TEXT_CONFIG_STATIC_VIDEO_DETECTED = "faceCapture_staticVideoDetected";

        public static final String TEXT_CONFIG_GESTURE_LOOK_LEFT = "faceGesture_lookLeft";
        public static final String TEXT_CONFIG_GESTURE_LOOK_RIGHT = "faceGesture_lookRight";
        public static final String TEXT_CONFIG_GESTURE_LOOK_STRAIGHT = "faceGesture_lookStraight";
        /**
         * This value ends in labelChange rather than action, so it pairs with
         * FACE_CAPTURE_AUTO_CAPTURE_ACTION only through the constant name.
         */
        public static final String TEXT_CONFIG_FACE_AUTO_CAPTURE_ACTION = "faceAutoCapture_labelChange";
        public static final String TEXT_CONFIG_FACE_AUTO_CAPTURE_WAIT = "faceAutoCapture_stayStill";
        public static final String TEXT_CONFIG_FACE_ALERT_BOX_TEXT_MESSAGE = "faceCapture_alertText";
        /**
         * This value is identical to TEXT_CONFIG_FACE_INSTRUCTIONS_PROCEED below
         * (faceInstructions_button), so the two names are interchangeable.
         */
        public static final String TEXT_CONFIG_FACE_INSTRUCTIONS_BUTTON = "faceInstructions_button";

        /**
         * The loader values use the faceLoader_ prefix. Here the description comes before the
         * title, the reverse of the camelCase order.
         */
        public static final String TEXT_CONFIG_FACE_LOADER_DESC = "faceLoader_desc";
        public static final String TEXT_CONFIG_FACE_LOADER_TITLE = "faceLoader_title";

        public static final String TEXT_CONFIG_FACE_INSTRUCTIONS_PROCEED = "faceInstructions_button";

        public static final String TEXT_CONFIG_FACE_INSTRUCTIONS_DESC = "faceInstructions_desc";

        public static final String TEXT_CONFIG_FACE_INSTRUCTIONS_TITLE = "faceInstructions_title";

        public static final String TEXT_CONFIG_FACE_RETAKE_TITLE = "faceRetake_title";

        public static final String TEXT_CONFIG_FACE_RETAKE_BUTTON = "faceRetake_button";

        /**
         * This is the underscore counterpart of FACE_CAPTURE_TITLE (faceCaptureTitle).
         */
        public static final String TEXT_CONFIG_FACE_CAPTURE_TITLE = "faceCapture_title";

    }

    /**
     * The accessibility values all begin with a11y, which is kept literally. The camelCase and
     * underscore lists each hold nine strings and pair one-to-one.
     */
    public static class AccessibilityTextConfigs {
        public static final String A11Y_CAPTURE_SELFIE = "a11yCaptureSelfie";
        public static final String A11Y_CAPTURE_DOCUMENT = "a11yCaptureDocument";
        public static final String A11Y_CLOSE = "a11yClose";
        public static final String A11Y_BACK = "a11yBack";
        public static final String A11Y_FLIP_CAMERA = "a11yFlipCamera";
        public static final String A11Y_FLASH_TURN_OFF = "a11yFlashTurnOff";
        public static final String A11Y_FLASH_TURN_ON = "a11yFlashTurnOn";
        public static final String A11Y_CAPTURE_AVAILABLE = "a11yCaptureAvailable";
        public static final String A11Y_CAPTURE_UNAVAILABLE = "a11yCaptureUnavailable";

        /**
         * The underscore list is ordered differently from the camelCase list, so pair the two by
         * name, not by position.
         */
        public static final String TEXT_CONFIG_A11Y_BACK = "a11y_back";
        public static final String TEXT_CONFIG_A11Y_CLOSE = "a11y_close";
        public static final String TEXT_CONFIG_A11Y_CAPTURE_SELFIE = "a11y_captureSelfie";
        public static final String TEXT_CONFIG_A11Y_CAPTURE_DOCUMENT = "a11y_captureDocument";
        public static final String TEXT_CONFIG_A11Y_FLIP_CAMERA = "a11y_flipCamera";
        public static final String TEXT_CONFIG_A11Y_FLASH_TURN_OFF = "a11y_flashTurnOff";
        public static final String TEXT_CONFIG_A11Y_FLASH_TURN_ON = "a11y_flashTurnOn";
        public static final String TEXT_CONFIG_A11Y_CAPTURE_AVAILABLE = "a11y_captureAvailable";
        public static final String TEXT_CONFIG_A11Y_CAPTURE_UNAVAILABLE = "a11y_captureUnavailable";

    }

    /**
     * The QR group has only the underscore scheme, with the prefixes qrCapture_ and
     * qrInstructions_. It has no camelCase constants.
     */
    public static class QRScanTextConfigs {

        public static final String TEXT_CONFIG_QR_CAMERA_PERMISSION_DESC = "qrCapture_cameraAccessDesc";
        public static final String TEXT_CONFIG_QR_CAMERA_PERMISSION_TITLE = "qrCapture_cameraAccessTitle";
        public static final String TEXT_CONFIG_QR_CAMERA_PERMISSION_BUTTON = "qrCapture_cameraAccessButton";

        public static final String TEXT_CONFIG_QR_CAPTURE_TITLE = "qrCapture_title";
        public static final String TEXT_CONFIG_QR_CAPTURE_DESC = "qrCapture_desc";
        public static final String TEXT_CONFIG_QR_CAPTURE_SUB_TEXT = "qrCapture_subText";
        /**
         * The skip text has no counterpart in the document or face groups.
         */
        public static final String TEXT_CONFIG_QR_CAPTURE_SKIP_TEXT = "qrCapture_skipText";

        /**
         * The three instruction strings follow the same title, desc and button suffix pattern as
         * the other instruction screens.
         */
        public static final String TEXT_CONFIG_QR_INSTRUCTIONS_TITLE = "qrInstructions_title";
        public static final String TEXT_CONFIG_QR_INSTRUCTIONS_DESC = "qrInstructions_desc";
        public static final String TEXT_CONFIG_QR_INSTRUCTIONS_BUTTON = "qrInstructions_button";
    }

}
