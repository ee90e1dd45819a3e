package unnamed;

/**
 * Single-method callback that is handed a TaskRegistry through onResult.
 */
public interface ResultListener {
    void onResult(TaskRegistry taskRegistry);
}
