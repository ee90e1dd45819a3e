/*
 * Holds a single androidx.fragment.app.y instance so it can be passed as a FragmentSource.
 */
package unnamed;

public final class FragmentManagerHolder
        implements FragmentSource {
    public final androidx.fragment.app.y fragmentManager;

    public FragmentManagerHolder(androidx.fragment.app.y fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

}
