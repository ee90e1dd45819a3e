package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.RecaptchaTasksClient;

public abstract class RecaptchaHolder {

    /**
     * Static and volatile, so a client or task stored by one thread is visible to others.
     */
    public static volatile RecaptchaTasksClient client;
    public static volatile Task clientTask;

    public static final IndexedCallback lock = new IndexedCallback(22);
}
