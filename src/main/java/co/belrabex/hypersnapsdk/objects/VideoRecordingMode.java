package co.belrabex.hypersnapsdk.objects;

/** Whether the face capture records a video and where: none, on the device, or as frames sent to the server. */
public enum VideoRecordingMode {
    NONE,
    LOCAL,
    BACKEND
}
