/*
 * Exposes one shared instance of a knf subclass that adds no members.
 */
package unnamed;

public final class DefaultPayloadSerializer extends knf {

	public static final DefaultPayloadSerializer INSTANCE = new DefaultPayloadSerializer();
}
