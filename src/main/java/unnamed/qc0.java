package unnamed;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class qc0 implements Executor {
    public final int a;
    public final Handler b;

    public qc0(Handler handler, int mode) {
        this.a = mode;
        this.b = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        int mode = this.a;
        this.b.post(runnable);
    }
}
