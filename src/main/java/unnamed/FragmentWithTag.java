/*
 * Final subclass of TaggedHostBase that passes host and tag straight to its constructor.
 */
package unnamed;

public final class FragmentWithTag extends TaggedHostBase {

    public FragmentWithTag(androidx.fragment.app.o host, String tag) {
        super(host, tag);
    }
}
