package co.belrabex.hypersnapsdk.helpers;

/** Hands one value on. */
public interface HVGenericCallback<T> {
    void accept(T value);
}
