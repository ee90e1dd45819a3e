/*
 * Leaf node holding mutable text; it reports no parent and prints its text inside single quotes.
 */
package unnamed;

public final class TextChild extends NodeBase implements ChildNode {
    public String text;

    @Override // unnamed.ChildNode
    public final ParentNode getParent() {
        return null;
    }

    @Override
    public final String toString() {
        return CurrencyFormatter.appendTwoStrings(new StringBuilder("TextChild: '"), this.text, "'");
    }
}
