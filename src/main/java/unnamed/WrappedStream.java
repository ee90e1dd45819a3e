/*
 * Adds nothing beyond ProtoMessageWrapper except declaring ProtoInterface.
 */
package unnamed;

public final class WrappedStream extends ProtoMessageWrapper implements ProtoInterface {
    public WrappedStream(ProtoMessageBase protoMessageBase) {
        super(protoMessageBase);
    }
}
