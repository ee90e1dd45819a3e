package unnamed;

import android.view.View;

import com.taldaria.wazirx.webservices.models.EmailOtpRequest;
import com.taldaria.wazirx.webservices.models.LoginResponse;
import com.taldaria.wazirx.webservices.models.UpdatePasswordResponse;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shared response callback. Built with a kind, it parses a request's raw response for that kind
 * and hands the result to the success callback, or an ApiError to the error callback. Built with
 * a URL and two callbacks, it is a retrofit callback that forwards the body or the failure. Built
 * with one callback, it forwards whatever it receives. Subclasses override handleResponse.
 */
public class ResponseHandler<T> implements Function1<Object, Object>, Function2<Object, Object, Object>, Callback<Object> {
    public final Object owner;
    public final Object first;
    public final Object second;
    public final int kind;

    public ResponseHandler() {
        this(null, null, null, -1);
    }

    /** Forwards every result and error to callback. */
    public ResponseHandler(Object callback) {
        this(null, callback, callback, -1);
    }

    public ResponseHandler(Object owner, int kind) {
        this(owner, null, null, kind);
    }

    /** Forwards results to callback once owner (a session manager) is known. */
    public ResponseHandler(Object owner, Object callback) {
        this(owner, callback, callback, -1);
    }

    /** The retrofit form: url is kept for the error message, success gets the body. */
    public ResponseHandler(Object url, Object success, Object error) {
        this(url, error, success, -2);
    }

    /**
     * The request form: owner is the request, first the error callback and second the success
     * callback, except kind 11 where first is the success and second the failure callback.
     */
    public ResponseHandler(Object owner, Object first, Object second, int kind) {
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.kind = kind;
    }

    public void handleResponse(T item) {
        invoke(item);
    }

    public void onRequestFailed(Object error) {
        invoke(error, Boolean.FALSE);
    }

    public void onRequestSucceeded(String response) {
        invoke(response);
    }

    private static ApiError notFound() {
        ApiError apiError = new ApiError();
        apiError.message = "API response not found";
        return apiError;
    }

    @SuppressWarnings("unchecked")
    private static void call(Object callback, Object value) {
        if (callback instanceof Function1) {
            ((Function1<Object, Object>) callback).invoke(value);
        }
    }

    @SuppressWarnings("unchecked")
    private static void fail(Object callback, Object error) {
        if (callback instanceof Function2) {
            ((Function2<Object, Object, Object>) callback).invoke(error, Boolean.FALSE);
        } else {
            call(callback, error);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object rawResponse) {
        switch (kind) {
            case 11: {
                // Open orders: the raw response is a JSON array; anything else is a failure.
                Function1<Object, Object> onSuccess = (Function1<Object, Object>) first;
                Function2<Object, Object, Object> onFailure = (Function2<Object, Object, Object>) second;
                if (rawResponse == null) {
                    onSuccess.invoke(null);
                    break;
                }
                try {
                    onSuccess.invoke(new JSONArray((String) rawResponse));
                } catch (JSONException e) {
                    onFailure.invoke(-1, String.valueOf(e.getMessage()));
                }
                break;
            }
            case 13:
            case 23:
            case 25:
            case 29: {
                Map jsonMap = rawResponse == null ? null : GsonUtils.fromJsonMap((String) rawResponse);
                Object result;
                if (kind == 29 || kind == 13) {
                    // The auth-code exchange answers with a login session; the withdrawal init
                    // with its 2FA step, read the same way (WithdrawalTwoFaCallback).
                    result = LoginResponse.Companion.fromMap(jsonMap);
                } else if (kind == 25) {
                    // The reset-password start answers with the email OTP step.
                    if (jsonMap == null) {
                        result = null;
                    } else {
                        UpdatePasswordResponse response = new UpdatePasswordResponse();
                        Object emailOtp = jsonMap.get("emailOtp");
                        if (emailOtp instanceof Map) {
                            response.setEmailOtp(EmailOtpRequest.Companion.fromMap((Map) emailOtp));
                        }
                        result = response;
                    }
                } else {
                    // KYC journey (23) answers go on as their JSON map.
                    result = jsonMap;
                }
                if (result == null) {
                    fail(first, notFound());
                } else {
                    call(second, result);
                }
                break;
            }
            case 19: {
                // Linked orders arrived: the progress gives way to the list, or to the empty
                // state when there are none.
                LinkedOrdersView view = (LinkedOrdersView) owner;
                boolean empty = rawResponse == null || (rawResponse instanceof java.util.Collection && ((java.util.Collection) rawResponse).isEmpty());
                view.views.progressBar.setVisibility(View.GONE);
                view.views.ordersListContainer.setVisibility(empty ? View.GONE : View.VISIBLE);
                view.views.emptyState.setVisibility(empty ? View.VISIBLE : View.GONE);
                break;
            }
            default:
                call(second, rawResponse);
                break;
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object invoke(Object error, Object flag) {
        if (kind == 19) {
            LinkedOrdersView view = (LinkedOrdersView) owner;
            view.views.progressBar.setVisibility(View.GONE);
            view.views.ordersListContainer.setVisibility(View.GONE);
            view.views.emptyState.setVisibility(View.VISIBLE);
        } else if (kind == 11) {
            ((Function2<Object, Object, Object>) second).invoke(error, flag);
        } else if (first instanceof Function2) {
            ((Function2<Object, Object, Object>) first).invoke(error, flag);
        } else {
            call(first, error);
        }
        return Unit.INSTANCE;
    }

    @Override
    public void onResponse(Call<Object> call, Response<Object> response) {
        if (response.isSuccessful()) {
            call(second, response.body());
        } else {
            ApiError apiError = new ApiError();
            apiError.message = "Request to " + owner + " failed with HTTP " + response.code();
            fail(first, apiError);
        }
    }

    @Override
    public void onFailure(Call<Object> call, Throwable t) {
        ApiError apiError = new ApiError();
        apiError.message = String.valueOf(t.getMessage());
        fail(first, apiError);
    }
}
