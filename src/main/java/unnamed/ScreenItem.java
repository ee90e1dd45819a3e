/*
 * A value holder whose final fields pair a screen title with its source and options.
 */
package unnamed;

public final class ScreenItem {

    public final ScreenOptions options;

    public final ScreenSource source;

    public final String title;

    public ScreenItem(String title, ScreenSource source, ScreenOptions options) {
        this.title = title;
        this.source = source;
        this.options = options;
    }
}
