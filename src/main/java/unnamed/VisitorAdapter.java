/*
 * Visits components: each write method asks a component's handler to accept this adapter with
 * true, one component at a time in array order. newStreamWriter returns this same instance, so
 * further writes go through it. An empty array does nothing.
 */
package unnamed;

import java.io.IOException;

public class VisitorAdapter extends MultiRoleDispatcher {

    public VisitorAdapter(Object container, int backup) {
        super(container, backup);
    }

    @Override
    public final VisitorAdapter newStreamWriter() {
        return this;
    }

    @Override
    public void writeMessages(Asn1Decoder[] messages) throws IOException {
        // Each Asn1Decoder is first reduced to its Component, then handled exactly as in
        // writeMessage.
        for(Asn1Decoder message : messages) {
            final Component component = message.getComponent();
            component.getHandler().accept(this, true);
        }
    }

    @Override
    public void writeMessage(Component message) throws IOException {
        message.getHandler().accept(this, true);
    }

    @Override
    public void writeMessageList(Component[] messages) throws IOException {
        for(Component message : messages) {
            message.getHandler().accept(this, true);
        }
    }
}
