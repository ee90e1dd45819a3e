/*
 * Doubly linked node that turns an EventConsumer into a TransformResult.
 */
package unnamed;

public interface ChainLink {
    TransformResult transform(EventConsumer subscriber);

    ChainLink next();

    ChainLink previous();
}
