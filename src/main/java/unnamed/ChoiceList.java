/*
 * Final subclass that passes both arguments unchanged to BaseSetIterator and adds nothing.
 */
package unnamed;

public final class ChoiceList extends BaseSetIterator {
    public ChoiceList(TrieNode en, LockSegment[] ch) {
        super(en, ch);
    }
}
