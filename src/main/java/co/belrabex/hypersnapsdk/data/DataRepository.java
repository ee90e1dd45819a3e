/*
 * Runs the SDK's HTTP calls through one shared OkHttp client. Each public method builds its
 * request with request(), which adds the app id, the access token and any extra headers. Image
 * calls build a multipart body with imageForm. Every call then goes to enqueue, which runs it
 * asynchronously, parses the body as JSON, copies the answer's headers and fills the BaseResponse
 * passed in. It posts onSuccess, onFailure or onNetworkFailure to the main thread. Calls whose
 * callers use APICompletionCallback are adapted by toCompletion. The client is rebuilt when the
 * SDK config object is replaced.
 */
package co.belrabex.hypersnapsdk.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import co.belrabex.hypersnapsdk.HyperSnapSDK;
import co.belrabex.hypersnapsdk.listeners.APICompletionCallback;
import co.belrabex.hypersnapsdk.model.BaseResponse;
import co.belrabex.hypersnapsdk.model.LivenessResponse;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVFaceConfig;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import co.belrabex.hypersnapsdk.objects.HyperSnapSDKConfig;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK's server calls: the liveness check of a selfie, the OCR of a document image, the session check,
 * the IP-to-location lookup and the analytics upload. Every call carries the app id and the access token the
 * SDK was initialised with; callbacks run on the main thread.
 */
public final class DataRepository {
    private static final String TAG = "DataRepository";
    /** The stub server's addresses for the calls whose address the caller does not give. */
    static final String CPR_SESSION_URL = "https://face.capture.example/v1/checkCPRSession";
    static final String IP_TO_GEO_URL = "https://geo.capture.example/v1/ipToGeo";
    static final String ANALYTICS_URL = "https://analytics.capture.example/v1/events";
    /**
     * Every image part is labelled JPEG, whatever the file actually holds.
     */
    private static final MediaType JPEG = MediaType.parse("image/jpeg");
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Created lazily by the synchronized getInstance, so concurrent callers share one instance.
     */
    private static DataRepository instance;

    /**
     * OkHttp runs callbacks on its own threads; posting through this handler moves every callback
     * onto the main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OkHttpClient client;
    /**
     * The config object the cached client was built from, compared by identity in client().
     */
    private HyperSnapSDKConfig clientConfig;

    private DataRepository() {
    }

    public static synchronized DataRepository getInstance() {
        if (instance == null) {
            instance = new DataRepository();
        }
        return instance;
    }

    /** One client per SDK config, with its timeouts. */
    private synchronized OkHttpClient client() {
        HyperSnapSDKConfig config = HyperSnapSDK.getInstance().getHyperSnapSDKConfig();
        // The client is rebuilt only when the SDK hands out a different config object. Changed
        // values on the same object are not picked up. A config returning 30 gives a 30-second
        // connect timeout.
        if (client == null || clientConfig != config) {
            clientConfig = config;
            client = new OkHttpClient.Builder()
                    .connectTimeout(config.getConnectTimeOut(), TimeUnit.SECONDS)
                    .readTimeout(config.getReadTimeOut(), TimeUnit.SECONDS)
                    .writeTimeout(config.getWriteTimeOut(), TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private Request.Builder request(String url, JSONObject extraHeaders) {
        HyperSnapSDKConfig config = HyperSnapSDK.getInstance().getHyperSnapSDKConfig();
        Request.Builder builder = new Request.Builder().url(url);
        // header() replaces any earlier value of the same name. An "appId" or "accessToken" entry
        // in extraHeaders therefore overrides the SDK's value, because it is added later.
        if (config.getAppId() != null) {
            builder.header("appId", config.getAppId());
        }
        if (config.getAccessToken() != null) {
            builder.header("accessToken", config.getAccessToken());
        }
        if (extraHeaders != null) {
            Iterator<String> keys = extraHeaders.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Values are sent as their text; for example, the number 5 becomes "5".
                builder.header(key, String.valueOf(extraHeaders.opt(key)));
            }
        }
        return builder;
    }

    private static MultipartBody.Builder imageForm(String imagePath, JSONObject params) {
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The file is only named here; OkHttp reads its bytes when it writes the request body.
        File image = new File(imagePath);
        form.addFormDataPart("image", image.getName(), RequestBody.create(image, JPEG));
        if (params != null) {
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Each parameter becomes a text part after the image part, with values converted
                // as in request().
                form.addFormDataPart(key, String.valueOf(params.opt(key)));
            }
        }
        return form;
    }

    /** Sends the selfie to the config's liveness endpoint with its parameters and headers. */
    public void getLivenessTextureScore(Context context, String imagePath, String imageName, String txnId,
                                        String videoFileName, List<Integer> brightnessValue, HVFaceConfig faceConfig,
                                        @NonNull DataSource.NetworkCallback callback) {
        HVLogUtils.d(TAG, "getLivenessTextureScore() called with: imagePath = [" + imagePath + "], txnId = [" + txnId + "]");
        MultipartBody.Builder form = imageForm(imagePath, faceConfig.getLivenessParams());
        // The list is sent as its toString; for example, 120 and 134 give "[120, 134]".
        if (brightnessValue != null && !brightnessValue.isEmpty()) {
            form.addFormDataPart("brightnessValues", brightnessValue.toString());
        }
        // The video is added only when the path names an existing regular file; otherwise it is
        // left out without an error.
        if (videoFileName != null && new File(videoFileName).isFile()) {
            File video = new File(videoFileName);
            form.addFormDataPart("video", video.getName(), RequestBody.create(video, MediaType.parse("video/mp4")));
        }
        Request.Builder builder = request(faceConfig.getLivenessEndpoint(), faceConfig.getHeaders());
        // Added after the config headers, so it replaces a "transactionId" they may carry.
        if (txnId != null) {
            builder.header("transactionId", txnId);
        }
        // A LivenessResponse makes enqueue also read the result's error fields.
        enqueue(builder.post(form.build()).build(), new LivenessResponse(), callback);
    }

    /** Sends a document image to the OCR endpoint with its parameters and headers. */
    public void makeOCRCall(Context context, String endpoint, String imagePath, JSONObject params, JSONObject headers,
                            @NonNull DataSource.NetworkCallback callback) {
        HVLogUtils.d(TAG, "makeOCRCall() called with: endpoint = [" + endpoint + "], imagePath = [" + imagePath + "]");
        // Uses the caller's endpoint, parameters and headers, and the result comes back as a plain
        // BaseResponse.
        Request request = request(endpoint, headers).post(imageForm(imagePath, params).build()).build();
        enqueue(request, new BaseResponse(), callback);
    }

    /** Checks the capture session before the liveness call; the callback gets an error or the response. */
    public void checkCPRSession(Context context, JSONObject headers, JSONObject body, @NonNull APICompletionCallback callback) {
        // The JSON body is posted as UTF-8 text, and the answer reaches the caller through
        // toCompletion.
        Request request = request(CPR_SESSION_URL, headers).post(RequestBody.create(body.toString(), JSON)).build();
        enqueue(request, new BaseResponse(), toCompletion(callback));
    }

    /** Looks up the location of the device's IP address. */
    public void ipAddressToGeo(@NonNull APICompletionCallback callback) {
        // A plain GET with only the app id and access token headers.
        enqueue(request(IP_TO_GEO_URL, null).get().build(), new BaseResponse(), toCompletion(callback));
    }

    /** Uploads the analytics events; the answer is only logged. */
    public void postAnalyticsData(Context context, String appId, Map<String, Object> data) {
        JSONObject body = new JSONObject(data);
        try {
            // Added after the map's entries, so it overrides any "appId" already in data. If put
            // fails, the error is logged and the upload still goes out.
            body.put("appId", appId);
        } catch (JSONException e) {
            HVLogUtils.e(TAG, "postAnalyticsData(): " + e.getMessage(), e);
        }
        Request request = request(ANALYTICS_URL, null).post(RequestBody.create(body.toString(), JSON)).build();
        enqueue(request, new BaseResponse(), new DataSource.NetworkCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                HVLogUtils.d(TAG, "analytics posted: " + response.getHttpStatusCode());
            }

            @Override
            public void onNetworkFailure() {
                HVLogUtils.w(TAG, "analytics not posted: no network");
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                HVLogUtils.w(TAG, "analytics not posted: " + errorCode + " " + errorMessage);
            }
        });
    }

    /**
     * A success becomes an HVResponse with the body and the headers. No answer becomes error 12.
     * An HTTP failure keeps the status as the error code; for example, 401 becomes HVError(401,
     * message).
     */
    private static DataSource.NetworkCallback toCompletion(APICompletionCallback callback) {
        return new DataSource.NetworkCallback() {
            @Override
            public void onSuccess(BaseResponse response) {
                callback.onResult(null, new HVResponse(response.getResponse(), response.getHeaders(), null, null));
            }

            @Override
            public void onNetworkFailure() {
                callback.onResult(new HVError(12, "Network error"), null);
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                callback.onResult(new HVError(errorCode, errorMessage), null);
            }
        };
    }

    /**
     * Runs the call. A 2xx answer is a success (its body, headers and status go into the response); any other
     * status is a failure with the status and the body's error message; no answer is a network failure.
     */
    private void enqueue(Request request, BaseResponse response, DataSource.NetworkCallback callback) {
        client().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                HVLogUtils.e(TAG, "call failed: " + request.url() + " " + e.getMessage(), e);
                // The IOException is only logged; the callback just learns that there was no
                // answer.
                mainHandler.post(callback::onNetworkFailure);
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response answer) {
                String text;
                try {
                    // The body is read in full and the answer is closed in every case. A failed
                    // read counts as a network failure; a missing body becomes "".
                    text = answer.body() != null ? answer.body().string() : "";
                } catch (IOException e) {
                    mainHandler.post(callback::onNetworkFailure);
                    return;
                } finally {
                    answer.close();
                }
                JSONObject body = null;
                try {
                    // An empty body becomes an empty JSON object. Text that is not JSON leaves
                    // body null, and the call still goes on with a null response.
                    body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
                } catch (JSONException e) {
                    HVLogUtils.e(TAG, "answer is no JSON: " + request.url(), e);
                }
                JSONObject headers = new JSONObject();
                Headers answerHeaders = answer.headers();
                for (int i = 0; i < answerHeaders.size(); i++) {
                    try {
                        // put overwrites on repeated header names, so the last value of a repeated
                        // header wins.
                        headers.put(answerHeaders.name(i), answerHeaders.value(i));
                    } catch (JSONException ignored) {
                        // header names are never null
                    }
                }
                int status = answer.code();
                response.setHttpStatusCode(status);
                response.setStatusMessage(answer.message());
                response.setResponse(body);
                response.setHeaders(headers);
                if (response instanceof LivenessResponse && body != null) {
                    LivenessResponse liveness = (LivenessResponse) response;
                    JSONObject result = body.optJSONObject("result");
                    // Error fields are filled whatever the status, so a 200 whose result holds
                    // "error" still reaches onSuccess with them set. errorCode defaults to 18 when
                    // the result lacks it.
                    if (result != null && result.has("error")) {
                        liveness.setErrorCode(result.optInt("errorCode", 18));
                        liveness.setLivenessError(result.optString("error"));
                    }
                }
                // Any 2xx counts as success; for example, 204 is a success and 404 is a failure.
                if (status >= 200 && status < 300) {
                    mainHandler.post(() -> callback.onSuccess(response));
                } else {
                    // The failure text is the body's "error" field, or the HTTP status message
                    // when the field or a JSON body is missing.
                    String message = body != null ? body.optString("error", answer.message()) : answer.message();
                    mainHandler.post(() -> callback.onFailure(status, message));
                }
            }
        });
    }
}
