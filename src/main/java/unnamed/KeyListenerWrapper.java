/*
 * KeyListener that forwards everything to a delegate, except delete keys, which it first offers to
 * ModuleHelper.handleDeleteKey.
 */
package unnamed;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

public final class KeyListenerWrapper implements KeyListener {
    public final KeyListener delegate;

    public KeyListenerWrapper(KeyListener delegate) {
        this.delegate = delegate;
    }

    @Override // android.text.method.KeyListener
    public final void clearMetaKeyState(View view, Editable editable, int i) {
        this.delegate.clearMetaKeyState(view, editable, i);
    }

    @Override // android.text.method.KeyListener
    public final int getInputType() {
        return this.delegate.getInputType();
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyDown(View view, Editable editable, int i, KeyEvent keyEvent) {
        boolean z;
        // 67 is KeyEvent.KEYCODE_DEL and 112 is KEYCODE_FORWARD_DEL; the boolean tells
        // handleDeleteKey which one was pressed, true for forward.
        if (i == 67) {
            z = ModuleHelper.handleDeleteKey(editable, keyEvent, false);
        } else if (i != 112) {
            z = false;
        } else {
            z = ModuleHelper.handleDeleteKey(editable, keyEvent, true);
        }
        // When the helper handled the key, the meta state is advanced as after a normal key press
        // and the event is consumed without reaching the delegate; otherwise the delegate gets it
        // unchanged.
        if (z) {
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
            return true;
        }
        return this.delegate.onKeyDown(view, editable, i, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return this.delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override // android.text.method.KeyListener
    public final boolean onKeyUp(View view, Editable editable, int i, KeyEvent keyEvent) {
        return this.delegate.onKeyUp(view, editable, i, keyEvent);
    }
}
