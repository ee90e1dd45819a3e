package co.belrabex.hypersnapsdk.utils;

/** The logic side of an SDK screen; its view calls start() once the screen is ready. */
public interface BasePresenter {
    void start();
}
