/*
 * Wraps an InputConnection so that content committed by an input method goes first to a
 * SwitchCallback. The wrapped connection receives the content only when the callback returns
 * false.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final SwitchCallback commitListener;

    public ContentCommitConnection(InputConnection inputConnection, SwitchCallback switchCallback) {
        // With mutable set to false, setTarget cannot replace the wrapped connection later.
        super(inputConnection, false);
        this.commitListener = switchCallback;
    }

    @Override
    public final boolean commitContent(InputContentInfo inputContentInfo, int i, Bundle bundle) {
        InterceptResult result;

        // When the info is null or the API level is below 25, the callback gets a null result, but
        // the original info is still passed to the delegate.
        if (inputContentInfo == null || Build.VERSION.SDK_INT < 25) {
            result = null;
        } else {
            result = new InterceptResult(new ContentInfoWrapper(inputContentInfo), 0);
        }
        if (this.commitListener.commitContent(result, i, bundle)) {
            return true;
        }
        return super.commitContent(inputContentInfo, i, bundle);
    }
}
