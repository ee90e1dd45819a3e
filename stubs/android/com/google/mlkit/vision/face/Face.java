// Stand-in for ML Kit face detection (com.google.mlkit:face-detection): a detected face.
package com.google.mlkit.vision.face;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike ML Kit's Face, this stub has no smiling or eye-open probabilities, no tracking id, no
 * contours and no list of all landmarks.
 */
public class Face {
    private final Rect boundingBox;
    private final float headEulerAngleX;
    private final float headEulerAngleY;
    private final float headEulerAngleZ;
    private final List<FaceLandmark> landmarks;

    Face(Rect boundingBox, float angleX, float angleY, float angleZ, List<FaceLandmark> landmarks) {
        this.boundingBox = boundingBox;
        this.headEulerAngleX = angleX;
        this.headEulerAngleY = angleY;
        this.headEulerAngleZ = angleZ;
        this.landmarks = new ArrayList<>(landmarks);
    }

    public Rect getBoundingBox() {
        return boundingBox;
    }

    public float getHeadEulerAngleX() {
        return headEulerAngleX;
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public float getHeadEulerAngleZ() {
        return headEulerAngleZ;
    }

    /** The landmark of [landmarkType] (FaceLandmark.LEFT_EYE...), or null when it was not found. */
    public FaceLandmark getLandmark(int landmarkType) {
        for (FaceLandmark landmark : landmarks) {
            if (landmark.getLandmarkType() == landmarkType) {
                return landmark;
            }
        }
        return null;
    }
}
