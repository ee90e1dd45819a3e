/*
 * One class serving three roles, chosen by constructor and method and by what payload and delegate
 * hold. applyRules runs two ordered maps of rules against an execution state. call runs a delegate
 * callable with a trace segment attached, then restores the previous segment. then starts a
 * follow-up task when a successful task's result bundle holds a given key. kind affects only
 * toString.
 */
package unnamed;

import android.os.BaseBundle;
import android.os.Bundle;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.ListenableFuture;

import java.util.Collections;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutionException;

public final class TracedContinuation implements AsyncCallable, Continuation {
    /**
     * Read only by toString, where 0 prints the delegate; the no-argument constructor sets 1.
     */
    public final int kind;
    public final Object payload;
    public final Object delegate;

    /**
     * Builds the rule-map form: both fields become empty TreeMaps, iterated in ascending Integer
     * key order.
     */
    public TracedContinuation() {
        this.kind = 1;
        this.payload = new TreeMap();
        this.delegate = new TreeMap();
    }

    public TracedContinuation(int kind, Object payload, Object delegate) {
        this.kind = kind;
        this.payload = payload;
        this.delegate = delegate;
    }

    public void applyRules(EvaluationContext evaluationContext, ExecutionState executionState) {
        StateArgument stateArgument = new StateArgument(executionState);
        TreeMap rules = (TreeMap) this.payload;
        for (Integer key : (Set<Integer>) rules.keySet()) {
            // The state is cloned before each rule so it can be put back if the rule's result
            // calls for it.
            StateSnapshot snapshot = ((StateSnapshot) executionState.snapshot).clone();
            MessageItem2 result = ((Rule) rules.get(key)).evaluate(evaluationContext, Collections.singletonList(stateArgument));
            // A non-number result becomes -1. Example: a result of 2 restores the snapshot, while
            // 0 or 1 keeps the rule's changes.
            int code = result instanceof NumberValue ? MathUtils.toInt(((NumberValue) result).value) : -1;
            // results 2 and -1 (no number) roll the state back to before the rule ran
            if (code == 2 || code == -1) {
                executionState.snapshot = snapshot;
            }
        }
        TreeMap followUpRules = (TreeMap) this.delegate;
        for (Integer key : (Set<Integer>) followUpRules.keySet()) {
            // Follow-up rules run after all main rules with the same state argument but take no
            // snapshots, so their changes are never rolled back.
            MessageItem2 result = ((Rule) followUpRules.get(key)).evaluate(evaluationContext, Collections.singletonList(stateArgument));
            if (result instanceof NumberValue) {
                MathUtils.toInt(((NumberValue) result).value);
            }
        }
    }

    @Override
    public final ListenableFuture call() throws ExecutionException {
        TraceSegment traceSegment = (TraceSegment) this.payload;
        ToggleState state = TraceConstants.currentState();
        // attach returns the segment that was current before, which is put back afterwards.
        TraceSegment previous = TraceConstants.attach(state, traceSegment);
        ListenableFuture future;
        try {
            future = ((AsyncCallable) this.delegate).call();
        } catch (Throwable th) {
            try {
                TraceErrors.record(th);
                throw th;
            } finally {
                TraceConstants.attach(state, previous);
            }
        }
        // The success path also restores the segment, and does so before the null check, so a null
        // future throws with the trace already reset.
        TraceConstants.attach(state, previous);
        Objects.requireNonNull(future);
        return future;
    }

    @Override
    public final Object then(Task task) {
        FirebaseRegistration firebaseRegistration = (FirebaseRegistration) this.payload;
        Bundle bundle = (Bundle) this.delegate;
        firebaseRegistration.getClass();
        // A failed task is passed through unchanged.
        if (!task.isSuccessful()) {
            return task;
        }
        BaseBundle result = (Bundle) task.getResult();
        // Only a result bundle with this key starts a second registration with the original
        // bundle; otherwise the first task is returned as is.
        if (result != null && result.containsKey("google.messenger")) {
            return firebaseRegistration.createTask(bundle).onSuccessTask(CommonExecutors.DIRECT, TaskContinuations.RESULT_CONTINUATION);
        }
        return task;
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 0:
                return "propagating=[" + ((AsyncCallable) this.delegate) + "]";
            default:
                return super.toString();
        }
    }
}
