/*
 * Immutable face-detection result holding an id, a bounding Rect, width and height scales, x and y
 * offsets, three angles, and landmark and contour point lists. writeToParcel stores each value
 * under a numbered field id, inside an object header that ParcelWriter opens and closes.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class DetectedFaceResult extends ParcelableBase {

	public final Rect bounds;
	public final float heightScale;
	public final int faceId;
	public final float angle;
	public final float pitch;
	public final float yaw;
	public final List landmarks;
	public final List contourPoints;

	public final float widthScale;
	public final float offsetX;
	public final float offsetY;

	public static final Parcelable.Creator<DetectedFaceResult> CREATOR = new ParcelableCreatorFactory(18);

	public DetectedFaceResult(int faceId, Rect bounds, float widthScale, float heightScale, float offsetX, float offsetY,
									float angle, float pitch, float yaw, ArrayList<DetectedPoint2> landmarks, ArrayList<DetectedPoint2>
													contourPoints) {
		super(0);
		this.faceId = faceId;
		this.bounds = bounds;
		this.widthScale = widthScale;
		this.heightScale = heightScale;
		this.offsetX = offsetX;
		this.offsetY = offsetY;
		this.angle = angle;
		this.pitch = pitch;
		this.yaw = yaw;
		this.landmarks = landmarks;
		this.contourPoints = contourPoints;
	}

	public final void writeToParcel(Parcel parcel, int i) {
		// The returned position must go to finishObjectHeader at the end, and every field write
		// must happen between those two calls.
		int beginObjectHeader = ParcelWriter.beginObjectHeader(parcel, 20293);

		// Each primitive field is a header with its id and size 4, followed by the 4-byte int or
		// float. Ids 1 to 11 follow the constructor's argument order, not the order the fields are
		// declared in.
		ParcelWriter.writeHeader(parcel, 1, 4);
		parcel.writeInt(faceId);
		// The Rect is written by ParcelWriter.writeParcelable under id 2, passing on the caller's
		// flags.
		ParcelWriter.writeParcelable(parcel, 2, bounds, i);
		ParcelWriter.writeHeader(parcel, 3, 4);
		parcel.writeFloat(widthScale);
		ParcelWriter.writeHeader(parcel, 4, 4);
		parcel.writeFloat(heightScale);
		ParcelWriter.writeHeader(parcel, 5, 4);
		parcel.writeFloat(offsetX);
		ParcelWriter.writeHeader(parcel, 6, 4);
		parcel.writeFloat(offsetY);
		ParcelWriter.writeHeader(parcel, 7, 4);
		parcel.writeFloat(angle);
		ParcelWriter.writeHeader(parcel, 8, 4);
		parcel.writeFloat(pitch);
		ParcelWriter.writeHeader(parcel, 9, 4);
		parcel.writeFloat(yaw);
		// Both point lists come last, as ids 10 and 11.
		ParcelWriter.writeList(parcel, 10, landmarks);
		ParcelWriter.writeList(parcel, 11, contourPoints);


		ParcelWriter.finishObjectHeader(parcel, beginObjectHeader);
	}
}
