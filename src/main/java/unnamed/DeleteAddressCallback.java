package unnamed;

/** Receives a web service's answer (the address book's delete answer, a DeleteAddressResponse). */
public interface DeleteAddressCallback {
    void onSuccess(Object result);
}
