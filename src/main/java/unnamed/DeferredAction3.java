/*
 * A Runnable that captures its arguments now and runs one of two actions later, chosen by kind.
 * Kind 0 passes a context, two flags and a callback to HVCameraHelper.b. Kind 1 clears an
 * AtomicBoolean and then applies the two flags to the processor's adapter.
 */
package unnamed;

import android.content.Context;

import co.belrabex.hypersnapsdk.helpers.HVCameraHelper;

import java.util.concurrent.atomic.AtomicBoolean;

public final class DeferredAction3 implements Runnable {
	/**
	 * 0 comes from the Context constructor and 1 from the processor constructor; run() treats any
	 * non-zero kind as 1.
	 */
	public final int kind;
	public final Object target;
	public final boolean flagOne;
	public final boolean flagTwo;
	public final Object completion;

	public DeferredAction3(MacroProcessor macroProcessor, AtomicBoolean isPaused, boolean filter, boolean resume) {
		this.kind = 1;
		this.target = macroProcessor;
		this.completion = isPaused;
		this.flagOne = filter;
		this.flagTwo = resume;
	}

	public DeferredAction3(Context context, boolean moment, boolean snapshot, Runnable callback) {
		this.kind = 0;
		this.target = context;
		this.flagOne = moment;
		this.flagTwo = snapshot;
		this.completion = callback;
	}

	@Override
	public final void run() {
		int i = this.kind;
		boolean z2 = this.flagTwo;
		boolean z = this.flagOne;
		Object obj2 = this.completion;
		Object obj = this.target;
		switch (i) {
			case 0:
				HVCameraHelper.b((Context) obj, z, z2, (Runnable) obj2);
				return;
			default:
				MacroProcessor processor = (MacroProcessor) obj;
				AtomicBoolean atomicBoolean = (AtomicBoolean) obj2;
				// The flag is cleared before applyState runs, so anything reading it during that
				// call already sees false.
				atomicBoolean.set(false);
				Adapter adapter = (Adapter) processor.adapter;
				Adapter.applyState(adapter, z, z2);
				return;
		}
	}
}
