/*
 * Sends a token lookup: fetchByToken wraps the token in a TokenRequest, builds a call with the
 * Delimiter builder and submits it through the base client, returning the resulting Play services
 * Task.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.util.Pair;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AuthClient extends BaseClient {
    public static final int defaultCode;

    static {
        defaultCode = 0;
        // Builds a pair of ClientOptions and an already-completed Task with a null result, when
        // the class is first loaded.
        Pair.create(new ClientOptions(6), Tasks.forResult(null));
    }

    public final Task fetchByToken(String token) {
        Delimiter builder = Delimiter.builder();
        builder.call = new TokenRequest(token, 1);
        return submit(0, builder.build());
    }

    public AuthClient(Context context, Activity activity, ApiDefinition api, ApiArguments options, ClientConfig config) {
        super(context, activity, api, options, config);
    }
}
