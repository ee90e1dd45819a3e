/*
 * Lists three relation kinds, descendant, child and follows, with ordinals in declaration order.
 */
package unnamed;

public enum Combinator {
    DESCENDANT,
    CHILD,
    FOLLOWS
}
