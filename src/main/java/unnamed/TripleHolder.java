/*
 * Immutable bundle of three related models passed around as one value. The references are kept
 * exactly as given.
 */
package unnamed;

public final class TripleHolder {
    public final BaseSource primary;
    public final SecondaryModel secondary;
    public final TertiaryModel tertiary;

    public TripleHolder(BaseSource baseSource, SecondaryModel secondaryModel, TertiaryModel tertiaryModel) {
        this.primary = baseSource;
        this.secondary = secondaryModel;
        this.tertiary = tertiaryModel;
    }
}
