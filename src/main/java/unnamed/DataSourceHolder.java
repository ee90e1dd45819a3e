/*
 * A view-model state holder that keeps flags and counters and publishes results to lazily created
 * observable values from any thread. postValue picks the delivery call by the calling thread. Each
 * post method creates its observable on first use, so those fields stay null until their first
 * post.
 */
package unnamed;

import android.os.Looper;

import java.util.concurrent.Executor;

public class DataSourceHolder extends CloseableViewModel {
    public Executor executor;
    public SessionManager sessionManager;
    public ResultHandler resultHandler;
    public ProgressBinding dataSource;
    public InAppActionHandler requestFactory;
    public DialogClickListener cachePolicy;
    public CrossProcessLockHelper listener;
    public MutableValue dataLiveData;
    public MutableValue successLiveData;
    public MutableValue messageLiveData;
    public MutableValue progressLiveData;
    public MutableValue flagLiveData;
    public MutableValue errorLiveData;
    public MutableValue codeLiveData;
    public MutableValue titleLiveData;
    public String tag;
    public boolean retainable;
    public boolean loading;
    public boolean cancelled;
    public boolean paused;
    public boolean completed;
    public boolean failed;
    public int state;
    public int retryCount;

    public DataSourceHolder() {
        retainable = true;
        state = 0;
        retryCount = 0;
    }

    /**
     * Choosing by thread lets one helper serve callers on the main looper's thread and callers on
     * background executors alike.
     */
    public static void postValue(MutableValue liveData, Object value) {
        if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
            liveData.setValue(value);
        } else {
            liveData.postValue(value);
        }
    }

    /**
     * Returns 0 when there is no resultHandler. Otherwise the handler's nonzero statusCode wins,
     * and a zero code becomes 15 when dataSource is set or 255 when it is null.
     */
    public final int getStatusCode() {
        ResultHandler resultHandler = this.resultHandler;
        if (resultHandler != null) {
            ProgressBinding dataSource = this.dataSource;
            int statusCode = resultHandler.statusCode;
            if (statusCode != 0) {
                return statusCode;
            }
            if (dataSource != null) {
                return 15;
            }
            return 255;
        }
        return 0;
    }

    public final void postData(ResultPayload result) {
        // Because the holder is created here, successLiveData stays null until the first result is
        // posted, so readers must allow for null.
        if (successLiveData == null) {
            successLiveData = new MutableValue();
        }
        postValue(successLiveData, result);
    }

    public final void postTitle(CharSequence message) {
        if (titleLiveData == null) {
            titleLiveData = new MutableValue();
        }
        postValue(titleLiveData, message);
    }

    public final void postCode(int code) {
        if (codeLiveData == null) {
            codeLiveData = new MutableValue();
        }
        postValue(codeLiveData, code);
    }

    public final void postFlag(boolean flag) {
        if (flagLiveData == null) {
            flagLiveData = new MutableValue();
        }
        postValue(flagLiveData, flag);
    }
}
