/*
 * Subclass of MessageBuilder2 that only passes its ProtoMessage3 to the parent constructor.
 */
package unnamed;

final public class WrapperSubclass extends MessageBuilder2 {

	public WrapperSubclass(ProtoMessage3 wrapper) {
		super(wrapper);
	}

}
