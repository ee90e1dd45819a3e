/*
 * Wraps an OwnerTask so it can run later; whatever the mode value, run hands the owner to the
 * static OwnerTask.process.
 */
package unnamed;

public final class CallbackRunnable implements Runnable {
	public final int mode;
	public final OwnerTask owner;

	public CallbackRunnable(OwnerTask owner, int mode) {
		this.mode = mode;
		this.owner = owner;
	}

	@Override
	public final void run() {
		switch (this.mode) {
			case 0:
				OwnerTask.process(this.owner);
				return;
			default:
				OwnerTask.process(this.owner);
				return;
		}
	}
}
