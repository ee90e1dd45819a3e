/*
 * Collector whose emit reaction depends on kind and casts target to a matching type. Cases that
 * suspend return COROUTINE_SUSPENDED so the caller waits for the continuation, and all others
 * finish with Unit.
 */
package unnamed;

import android.os.Build;
import android.view.View;

import kotlin.Unit;

public final class SwitchingCollector implements Emitter {
  @Override
  public final Object emit(Object value, Continuation3 continuation) {

    switch(kind){
      case 0: {
        Unit unit = (Unit) value;
        InAppActionHandler handler = (InAppActionHandler) target;
        // Runs only on API level 34 and up, with the handler's primary view.
        if (Build.VERSION.SDK_INT >= 34) {
          ImeHelper.onViewUpdated(handler.getInputMethodManager(), (View) handler.primary);
        }
        break;
      }
      case 1: {
        UiEvent item = (UiEvent) value;
        ItemCollection collection = (ItemCollection) target;
        // Start events stay in the collection until the end or cancel event that points back to
        // them removes them, so the collection holds hover, focus and press interactions still in
        // progress.
        if (item instanceof HoverStartEvent) {
          collection.add(item);
        } else if (item instanceof HoverEndEvent) {
          collection.remove(((HoverEndEvent) item).start);
        } else if (item instanceof FocusStartEvent) {
          collection.add(item);
        } else if (item instanceof FocusEndEvent) {
          collection.remove(((FocusEndEvent) item).start);
        } else if (item instanceof PressStartEvent) {
          collection.add(item);
        } else if (item instanceof PressEndEvent) {
          collection.remove(((PressEndEvent) item).start);
        } else if (item instanceof PressCancelEvent) {
          collection.remove(((PressCancelEvent) item).start);
        }
        break;
      }
      case 2: {
        Object value2;
        StatusEvent result = (StatusEvent) value;
        CameraStatusMonitor cameraStatusMonitor = (CameraStatusMonitor) target;
        StatusHolder status = cameraStatusMonitor.status;
        // Start and stop events update the status. Only forward events are passed on to the events
        // flow, and every other event is ignored.
        if(result instanceof StartEvent) {
          status.update(null, result);
          value2 = Unit.INSTANCE;
          CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        }
        else if(result instanceof StopEvent) {
          status.update(null, result);
          value2 = Unit.INSTANCE;
          CoroutineState suspended = CoroutineState.COROUTINE_SUSPENDED;
        }
        else if(!(result instanceof ForwardEvent)) {
          value2 = Unit.INSTANCE;
        }
        else {
          value2 = cameraStatusMonitor.events.emit(Unit.INSTANCE, continuation);
          // A suspended downstream emit is returned as is so this emit suspends too.
          if(value2 == CoroutineState.COROUTINE_SUSPENDED) {
            return value2;
          }
          value2 = Unit.INSTANCE;
        }

        return value2;
      }
      case 3: {
        Object outcome;
        Unit unit = (Unit) value;
        RetryPolicy retry = (RetryPolicy) target;
        // The retry runs only while the state is not a ConfigSourceRemote, and its own result is
        // replaced with Unit unless it suspends.
        if(!(retry.state.getValue() instanceof ConfigSourceRemote)) {
          outcome = RetryPolicy.run(retry, true, continuation);
          if (outcome != CoroutineState.COROUTINE_SUSPENDED) {
            outcome = Unit.INSTANCE;
          }
        } else {
          outcome = Unit.INSTANCE;
        }

        return outcome;
      }
      case 4: {
        float value3 = ((Number) value).floatValue();
        FloatStateHolder floatStateHolder = (FloatStateHolder) target;
        floatStateHolder.state.setValue(value3);
        break;
      }
      case 5: {
        SessionData sessionData = (SessionData) value;
        SessionTracker sessionTracker = (SessionTracker) target;
        sessionTracker.session = sessionData;
        // A pending reset runs once, after the new session is stored, and the flag is cleared
        // first so the next emit does not reset again.
        if(sessionTracker.resetPending) {
          sessionTracker.resetPending = false;
          sessionTracker.reset();
        }

        // Dispatches on the GENERAL channel for the new session's source ID.
        Object result = SessionTracker.dispatch(sessionTracker, sessionData.source.id, ChannelType.GENERAL, continuation);
        return result == CoroutineState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
      }
      default: {
        CaptureEvent event = (CaptureEvent) value;
        CaptureDispatcher dispatcher = (CaptureDispatcher) target;

        Object waitLock = dispatcher.lock;
        // The lock makes setting the session and publishing one atomic step against other holders
        // of this lock. An opened event is published again wrapping the new CaptureSession, not
        // the raw source.
        synchronized(waitLock) {
          if(event instanceof CaptureOpenedEvent) {
            CaptureSession session = dispatcher.session = new CaptureSession((CaptureSource) ((CaptureOpenedEvent) event).value);
            dispatcher.publish(new CaptureOpenedEvent(session));
          }
          else {
            dispatcher.publish(event);
          }
        }

        return Unit.INSTANCE;
      }
    }

    return Unit.INSTANCE;
  }

  public final int kind;
  public final Object target;
  public SwitchingCollector(Object obj,int lvl){
    kind = lvl;
    target = obj;
  }
}
