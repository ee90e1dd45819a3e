/*
 * Runnable that replays one text operation, made of a start offset and a text, against a
 * TextTarget, choosing its route by kind.
 */
package unnamed;

public final class DeferredTextAppend implements Runnable {

    public final int kind;

    public final CharSequence text;

    public final TextTarget target;

    public final int start;

    public DeferredTextAppend(TextTarget textField, int i, CharSequence charSequence, int i2) {
        this.kind = i2;
        this.target = textField;
        this.start = i;
        this.text = charSequence;
    }

    @Override
    public final void run() {
        // Kind 0 goes to the session manager of the target's data source holder; any other kind
        // calls target.dispatch.
        switch (this.kind) {
            case 0:
                TextTarget textField = this.target;
                int i = this.start;
                CharSequence charSequence = this.text;
                DataSourceHolder textField2 = textField.dataSourceHolder;
                // The manager is created on first use and then reused by later runs.
                if (textField2.sessionManager == null) {
                    textField2.sessionManager = new SessionManagerImpl();
                }
                textField2.sessionManager.handle(i, charSequence);
                return;
            default:
                this.target.dispatch(this.start, this.text);
                return;
        }
    }
}
