package co.belrabex.hypersnapsdk.helpers.face;

/** Where the face circle of the capture screen is, so detected faces can be checked against it. */
public interface FaceViewListener {
    int getViewRadius();

    float getViewX();

    float getViewY();

    float getViewYCenter();
}
