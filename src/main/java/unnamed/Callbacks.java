/*
 * Four no-argument notifications a listener implements: ready, error, complete and cancel.
 */
package unnamed;

public interface Callbacks {

	void onReady();

	void onError();

	void onComplete();

	void onCancel();
}
