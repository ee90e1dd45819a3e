package unnamed;

/**
 * Told how far a multipart upload has got: which part is being sent (the index given to its
 * request body) and the percent of the upload done so far (0-100).
 */
public interface UploadProgressListener {
    void onProgress(int partIndex, int percent);
}
