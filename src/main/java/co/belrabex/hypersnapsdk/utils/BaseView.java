package co.belrabex.hypersnapsdk.utils;

/** The screen side of an SDK screen, driven by the presenter it is given. */
public interface BaseView<T> {
    void setPresenter(T presenter);

    T getPresenter();
}
