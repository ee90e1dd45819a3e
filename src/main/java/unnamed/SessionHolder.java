package unnamed;

public final class SessionHolder {

    public final FontSource store;

    public final ParcelableIntState buffer = new ParcelableIntState(0);

    /**
     * The given FontFamily is kept as the FontSource store, and buffer starts at 0.
     */
    public SessionHolder(FontFamily store) {
        this.store = store;
    }
}
