// Stand-in for ML Kit face detection (com.google.mlkit:face-detection, not served by the project's registry): the
// capture SDK's face checks get one frontal face in the middle of each image.
package com.google.mlkit.vision.face;

import android.graphics.PointF;
import android.graphics.Rect;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;

import java.util.ArrayList;
import java.util.List;

public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetector() {
            private boolean closed;

            @Override
            public Task<List<Face>> process(InputImage image) {
                if (closed) {
                    return Tasks.forException(new IllegalStateException("This detector is already closed!"));
                }
                // Unlike ML Kit, this stub ignores the pixels: a frame at least 32 px on both
                // upright sides gets one face, a smaller one none.
                boolean turned = image.getRotationDegrees() == 90 || image.getRotationDegrees() == 270;
                int width = turned ? image.getHeight() : image.getWidth();
                int height = turned ? image.getWidth() : image.getHeight();
                List<Face> faces = new ArrayList<>();
                if (width >= 32 && height >= 32) {
                    faces.add(centredFace(width, height, options.getLandmarkMode() == FaceDetectorOptions.LANDMARK_MODE_ALL));
                }
                return Tasks.forResult(faces);
            }

            @Override
            public void close() {
                closed = true;
            }
        };
    }

    /** A face filling the middle of the picture, looking straight at the camera. */
    private static Face centredFace(int width, int height, boolean withLandmarks) {
        // A 640x480 frame gives a centred 240 px square from (200,120), with head angles zero.
        int size = Math.min(width, height) / 2;
        int left = (width - size) / 2;
        int top = (height - size) / 2;
        Rect box = new Rect(left, top, left + size, top + size);
        List<FaceLandmark> landmarks = new ArrayList<>();
        if (withLandmarks) {
            float eyeY = top + size * 0.4f;
            float mouthY = top + size * 0.75f;
            landmarks.add(new FaceLandmark(FaceLandmark.LEFT_EYE, new PointF(left + size * 0.35f, eyeY)));
            landmarks.add(new FaceLandmark(FaceLandmark.RIGHT_EYE, new PointF(left + size * 0.65f, eyeY)));
            landmarks.add(new FaceLandmark(FaceLandmark.MOUTH_LEFT, new PointF(left + size * 0.38f, mouthY)));
            landmarks.add(new FaceLandmark(FaceLandmark.MOUTH_RIGHT, new PointF(left + size * 0.62f, mouthY)));
            landmarks.add(new FaceLandmark(FaceLandmark.NOSE_BASE, new PointF(left + size * 0.5f, top + size * 0.6f)));
        }
        return new Face(box, 0f, 0f, 0f, landmarks);
    }
}
