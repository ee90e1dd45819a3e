/*
 * Completes a TaskCompletionSource from one of two callbacks, chosen by resultMode. Mode 0
 * forwards onQueryResult and ignores onFetchResult, and any other mode does the reverse. Both
 * paths hand the status, the result and the source to TaskResults.setResultOrException.
 */
package unnamed;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultCallback extends ClearcutStub {

    public final int resultMode;
    public final TaskCompletionSource taskSource;

    public TaskResultCallback(final int i, final TaskCompletionSource taskCompletionSource) {
        this.resultMode = i;
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onQueryResult(final Status status, final QueryResult queryResult) {
        switch (resultMode) {
            case 0:
                // getClass() makes a null status throw NullPointerException before anything is
                // forwarded.
                status.getClass();
                TaskResults.setResultOrException(status, queryResult, taskSource);
                return;
            default:
        }
    }

    @Override
    public final void onFetchResult(final Status status, final FetchResult fetchResult) {
        switch (resultMode) {
            case 0:
                break;
            default:
                status.getClass();
                TaskResults.setResultOrException(status, fetchResult, taskSource);
        }
    }

    private final void onStatusLegacy(final Status status, final QueryResult queryResult) {
    }

    private final void onStatusFallback(final Status status, final FetchResult fetchResult) {
    }
}
