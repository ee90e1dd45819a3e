/*
 * Kotlin no-argument function that clears the flag on the held FlagHolder and returns Unit. Type
 * 0, type 1 and any other type value all take the same path, so the stored type never changes the
 * outcome.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagResetAction implements Function0 {
    public final int type;
    public final FlagHolder holder;

    public FlagResetAction(FlagHolder flagWrapper, int i) {
        this.type = i;
        this.holder = flagWrapper;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        FlagHolder flagWrapper = this.holder;
        switch (i) {
            case 1:
            default:
                ((FlagHolder) flagWrapper).flag = false;
                return Unit.INSTANCE;
            case 0:
                ((FlagHolder) flagWrapper).flag = false;
                return Unit.INSTANCE;
        }
    }
}
