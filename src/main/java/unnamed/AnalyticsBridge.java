/*
 * Adapts AppMeasurementProxy onto a MeasurementService. Write calls (event logging, conditional
 * properties, ad-unit exposure) are wrapped in task objects and handed to submit, and the caller
 * does not wait for a result. Queries either call the service directly or submit a FetchTask and
 * block on a ResultHolder for a bounded wait. The service instance is shared by the bridge and by
 * each task it creates, because every task receives it as its first argument.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public final class AnalyticsBridge implements AppMeasurementProxy {
    public final MeasurementService delegate;

    public AnalyticsBridge(MeasurementService serviceImpl) {
        this.delegate = serviceImpl;
    }

    @Override
    public final void logEvent(String name, String origin, Bundle extras) {
        MeasurementService delegate = this.delegate;

        // The event name, origin, extras and the trailing true are captured in the task, and
        // nothing is returned to the caller.
        delegate.submit(
                new LogEventTask(delegate, name, origin, extras, true)
        );
    }

    @Override
    public final void setConditionalProperty(Bundle data) {
        MeasurementService delegate = this.delegate;

        delegate.submit(
                new AnalyticsActionTask(delegate, data)
        );
    }

    @Override
    public final void clearConditionalProperty(String name) {
        MeasurementService delegate = this.delegate;

        // PropertyTask is also used by beginAdUnitExposure below, and its third argument (1 here,
        // 0 there) is what tells the two uses apart.
        delegate.submit(
                new PropertyTask(delegate, name, 1)
        );
    }

    @Override
    public final void beginAdUnitExposure(String value) {
        MeasurementService service = this.delegate;

        service.submit(
                new PropertyTask(service, value, 0)
        );
    }

    @Override
    public final void logEventWithOrigin(String origin, String name, Bundle extras) {
        MeasurementService service = this.delegate;

        service.submit(
                new LogEventOriginTask(service, origin, name, extras)
        );
    }

    /**
     * Query methods like this one skip submit and return the service's answer on the calling
     * thread.
     */
    @Override
    public final List getConditionalProperties(String key, String query) {
        return this.delegate.queryConditionalProperties(key, query);
    }

    @Override
    public final int getMaxUserProperties(String source) {
        return this.delegate.queryMaxUserProperties(source);
    }

    @Override
    public final Map getUserProperties(String first, String source, boolean lowerBound) {
        return this.delegate.queryUserProperties(first, source, lowerBound);
    }

    @Override
    public final String getAppInstanceId() {
        // The submitted FetchTask fills the holder, await(500L) bounds how long this thread waits,
        // and castResult narrows whatever await yields to a String.
        ResultHolder holder = new ResultHolder();

        this.delegate.submit(
                new FetchTask(this.delegate, holder, 3, false)
        );

        return (String)
                ResultHolder.castResult(holder.await(500L), String.class);
    }

    @Override
    public final String getCurrentScreenName() {
        ResultHolder holder = new ResultHolder();

        this.delegate.submit(
                new FetchTask(this.delegate, holder, 4, false)
        );

        return (String)
                ResultHolder.castResult(holder.await(500L), String.class);
    }

    @Override
    public final String getCurrentScreenClass() {
        ResultHolder holder = new ResultHolder();

        // Unlike the other fetches, this one uses the three-argument FetchTask constructor and
        // waits only 50 instead of 500, so it gives up sooner.
        this.delegate.submit(
                new FetchTask(this.delegate, holder, 1)
        );

        return (String)
                ResultHolder.castResult(holder.await(50L), String.class);
    }


    @Override
    public final String getGmpAppId() {
        ResultHolder holder = new ResultHolder();

        this.delegate.submit(
                new FetchTask(this.delegate, holder, 0)
        );

        return (String)
                ResultHolder.castResult(holder.await(500L), String.class);
    }

    @Override
    public final long generateEventId() {
        // Event ids come straight from the service, with no task and no waiting.
        return this.delegate.nextEventId();
    }
}
