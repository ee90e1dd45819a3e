/*
 * A path expression operator whose prefix is its stored text and whose evaluation picks among its
 * arguments like a chain of conditionals. With no arguments it yields null, and with one it yields
 * that argument. With two it yields the second only when the first is truthy, and null otherwise.
 */
package unnamed;

import java.util.List;

public final class PathOperand implements PathExpression {

    public final String text;

    /**
     * Shared instances: one with an empty prefix and one with the ?: prefix.
     */
    public static final PathOperand EMPTY = new PathOperand("");
    public static final PathOperand ELVIS_OPERATOR = new PathOperand("?:");

    public PathOperand(String text) {
        this.text = text;
    }

    @Override
    public final Object evaluate(TaggedDelegate4 taggedDelegate4, PathArguments pathArguments, Object obj, String str) throws PathException {
        Object obj2 = null;
        List items = pathArguments.items;
        if (items.size() < 1) {
            return null;
        }
        if (items.size() == 1) {
            // Each evaluated argument gets the caller's path plus its index, so base "x" becomes
            // "x[0]".
            return taggedDelegate4.evaluate(pathArguments.get(0), obj, str.concat("[0]"));
        }
        if (items.size() == 2) {
            if (ModuleHelper.isTruthy(taggedDelegate4.evaluate(pathArguments.get(0), obj, str.concat("[0]")))) {
                return taggedDelegate4.evaluate(pathArguments.get(1), obj, str.concat("[1]"));
            }
            return null;
        }
        // Pairs of (condition, value); an odd trailing element is the fallback value.
        for (int i = 0; i < items.size() - 1; i += 2) {
            Typed typed = pathArguments.get(i);
            Typed typed2 = pathArguments.get(i + 1);
            if (ModuleHelper.isTruthy(taggedDelegate4.evaluate(typed, obj, String.format("", str, Integer.valueOf(i))))) {
                return taggedDelegate4.evaluate(typed2, obj, String.format("", str, Integer.valueOf(i + 1)));
            }
        }
        // With five items, pairs (0,1) and (2,3) are tested, and if neither condition is truthy,
        // item 4 is returned. With four items and no truthy condition, the result stays null.
        if ((items.size() & 1) != 0) {
            obj2 = taggedDelegate4.evaluate(pathArguments.get(items.size() - 1), obj, String.format("", str, Integer.valueOf(items.size() - 1)));
        }
        return obj2;
    }

    @Override
    public final String getPrefix() {
        return this.text;
    }
}
