package unnamed;

import kotlin.jvm.functions.Function2;

public final class ErrorAwareCallback extends AuthenticationCallbackBase {

    public final Function2 callback;

    public ErrorAwareCallback(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public void onError(int errorCode, CharSequence errorMessage) {
        PopupState state = new PopupState();
        state.code = errorCode;
        state.title = errorMessage.toString();
        this.callback.invoke(Boolean.valueOf(false), state);
    }

    @Override
    public void onSuccess(AuthResult result) {
        this.callback.invoke(Boolean.valueOf(true), null);
    }
}
