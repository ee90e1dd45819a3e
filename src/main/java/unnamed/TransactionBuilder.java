/*
 * Tagged delegate whose status and built object both come from factory.create with a new
 * BindingLog(16), cast to TransactionImpl. Each call passes its own BindingLog.
 */
package unnamed;

public final class TransactionBuilder extends TaggedDelegate {
    public TransactionBuilder(SettingsActivityRef settingsActivityRef, String tag) {
        super(settingsActivityRef, tag);
    }

    @Override // unnamed.TaggedDelegate
    public StatusBase resolveStatus() {
        return (TransactionImpl) ((InstanceFactory) factory).create(new BindingLog(16));
    }

    @Override // unnamed.TaggedDelegate
    public TransactionBase build() {
        return (TransactionImpl) ((InstanceFactory) factory).create(new BindingLog(16));
    }
}
