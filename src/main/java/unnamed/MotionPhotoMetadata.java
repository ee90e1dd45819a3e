/*
 * An immutable metadata entry giving the start positions and sizes of a photo part and a video
 * part, plus a presentation timestamp for the photo. Equality and hashing cover all five fields.
 * The entry adds nothing to media metadata and wraps no other metadata.
 */
package unnamed;

public final class MotionPhotoMetadata implements MetadataEntry {
    public final long photoStartPosition;
    public final long photoSize;
    public final long photoPresentationTimestampUs;
    public final long videoStartPosition;
    public final long videoSize;

    public MotionPhotoMetadata(long j, long j2, long j3, long j4, long j5) {
        this.photoStartPosition = j;
        this.photoSize = j2;
        this.photoPresentationTimestampUs = j3;
        this.videoStartPosition = j4;
        this.videoSize = j5;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares by exact class and by all five fields, the same fields hashCode mixes, so equal
        // entries hash alike.
        if (obj != null && MotionPhotoMetadata.class == obj.getClass()) {
            MotionPhotoMetadata motionPhotoMetadata = (MotionPhotoMetadata) obj;
            return this.photoStartPosition == motionPhotoMetadata.photoStartPosition && this.photoSize == motionPhotoMetadata.photoSize && this.photoPresentationTimestampUs == motionPhotoMetadata.photoPresentationTimestampUs && this.videoStartPosition == motionPhotoMetadata.videoStartPosition && this.videoSize == motionPhotoMetadata.videoSize;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Seeds with 17 (527 is 17 × 31) and folds in each field's hashLong in declaration order
        // as h = 31·h + hashLong(field). If every hashLong returned 0, the result would be 527 ×
        // 31⁴ = 486,695,567.
        return HashUtils.hashLong(this.videoSize) + ((HashUtils.hashLong(this.videoStartPosition) + ((HashUtils.hashLong(this.photoPresentationTimestampUs) + ((HashUtils.hashLong(this.photoSize) + ((HashUtils.hashLong(this.photoStartPosition) + 527) * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Motion photo metadata: photoStartPosition=");
        sb.append(this.photoStartPosition);
        sb.append(", photoSize=");
        sb.append(this.photoSize);
        sb.append(", photoPresentationTimestampUs=");
        sb.append(this.photoPresentationTimestampUs);
        sb.append(", videoStartPosition=");
        sb.append(this.videoStartPosition);
        sb.append(", videoSize=");
        sb.append(this.videoSize);
        return sb.toString();
    }

    /**
     * Left empty, so this entry adds no fields to a media metadata builder.
     */
    @Override
    public final void populateMediaMetadata(MediaMetadataBuilder mediaMetadataBuilder) {
    }

    @Override
    public final AudioConfig getWrappedMetadata() {
        return null;
    }

    @Override
    public final byte[] getWrappedMetadataBytes() {
        return null;
    }
}
