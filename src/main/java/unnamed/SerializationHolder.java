/*
 * Interface that extends SerializationBase and declares no members of its own.
 */
package unnamed;

public interface SerializationHolder extends SerializationBase {}
