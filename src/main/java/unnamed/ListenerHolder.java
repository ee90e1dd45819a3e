package unnamed;

public final class ListenerHolder {
    /**
     * Created with the holder and never replaced, because the field is final.
     */
    public final ListenerRegistry listeners = new ListenerRegistry();
}
