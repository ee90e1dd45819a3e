package unnamed;

import android.app.Application;

import com.google.android.gms.tasks.Task;
import com.google.android.recaptcha.Recaptcha;
import com.google.android.recaptcha.RecaptchaTasksClient;

public abstract class RecaptchaHolder {

    /**
     * Static and volatile, so a client or task stored by one thread is visible to others.
     */
    public static volatile RecaptchaTasksClient client;
    public static volatile Task clientTask;

    public static final Object lock = new Object();

    /** The reCAPTCHA site key of this app. */
    public static final String SITE_KEY = "YOUR_RECAPTCHA_SITE_KEY";

    /**
     * Starts fetching the reCAPTCHA tasks client once (the sign-in screens call it on create); the
     * client is kept in client when it arrives. A failed fetch is forgotten, so the next screen tries again.
     */
    public static synchronized void init(Application app) {
        if (client != null || clientTask != null) {
            return;
        }
        Task<RecaptchaTasksClient> task = Recaptcha.fetchTaskClient(app, SITE_KEY);
        clientTask = task;
        task.addOnSuccessListener(tasksClient -> client = tasksClient)
                .addOnFailureListener(e -> clientTask = null);
    }
}
