/*
 * Abstract message base that computes its serialized size and writes itself out.
 */
package unnamed;

import java.io.IOException;

public abstract class ProtoMessage2 {

    protected int memoizedHashCode;

    public abstract int computeSerializedSize(MessageReader reader);

    public abstract void writeTo(CodedOutput output) throws IOException;
}
