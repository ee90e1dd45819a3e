/*
 * An OkHttp interceptor that rebuilds each request with extra headers gathered in a HashMap. Every
 * request gets an api key, a tonce from nextTimestamp, a default Content-Type when none is set,
 * device, app, OS, language and timezone details, and a Base64 device fingerprint. An AppsFlyer
 * UID is added when one is available. While a user is logged in, it also adds the access key and
 * an HMAC-SHA256 signature over the method, the access key and tonce, the path, and the sorted
 * form and query pairs. The rebuilt request is passed on, and its response is returned unchanged.
 */
package unnamed;

import android.os.Build;
import android.util.Base64;

import com.appsflyer.AppsFlyerLib;
import com.taldaria.wazirx.app.WazirApp;
import com.taldaria.wazirx.models.Auth;
import com.taldaria.wazirx.models.DeviceInfo;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.Lazy;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;
import okhttp3.internal.url._UrlKt;

public final class SignatureInterceptor implements Interceptor {
    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        int length = bytes.length;
        for (int i = 0; i < length; i++) {
            // Masking gives 0 to 255, and adding 256 guarantees three hex digits, so dropping the
            // first digit keeps exactly two with any leading zero. Example: byte -1 becomes 511,
            // "1ff", "ff"; byte 10 becomes 266, "10a", "0a".
            String hexString = Integer.toString((bytes[i] & 255) + 256, 16);
            sb.append(hexString.substring(1));
        }
        return sb.toString();
    }

    @Override
    public final Response intercept(Interceptor.Chain chain) {
        RealInterceptorChain realInterceptorChain = (RealInterceptorChain) chain;
        Request request = realInterceptorChain.e;
        Request.Builder builder = request.b();
        Lazy sessionManager = AppSessionManager.lazyInstance;
        long nextTimestamp = ServiceLocator.getInstance().nextTimestamp();
        // Headers are gathered in a HashMap, so the order they are added to the builder follows
        // its iteration, not the order of these put calls.
        HashMap singletonMap = CommonHelpers.singletonMap("api-key", "API_KEY_PLACEHOLDER");
        singletonMap.put("tonce", Long.valueOf(nextTimestamp));
        // When no user is logged in, neither access-key nor signature is added.
        if (ServiceLocator.getInstance().isLoggedIn()) {
            Auth auth = ServiceLocator.getInstance().auth;
            // secretKey stays null when auth is null. The getBytes call below then throws inside
            // the try, and the signature falls back to an empty string.
            String secretKey = null;
            singletonMap.put("access-key", auth != null ? auth.getAccessKey() : null);
            Auth accessAuth = ServiceLocator.getInstance().auth;
            String accessKey = accessAuth != null ? accessAuth.getAccessKey() : null;
            Auth secretAuth = ServiceLocator.getInstance().auth;
            if (secretAuth != null) {
                secretKey = secretAuth.getSecretKey();
            }
            String method = request.b;
            // Arrays.copyOf to length 4 keeps the same four arguments. Example: access key k and
            // tonce 5 give access-key=k&tonce=5, and a null key prints as null.
            String format = String.format("%s=%s&%s=%s", Arrays.copyOf(new Object[]{"access-key", accessKey, "tonce", Long.valueOf(nextTimestamp)}, 4));
            HttpUrl httpUrl = request.a;
            String path = httpUrl.b();
            // Form fields and query parameters are signed as sorted name=value pairs.
            ArrayList arrayList = new ArrayList();
            RequestBody requestBody = request.d;
            if (requestBody instanceof FormBody) {
                FormBody formBody = (FormBody) requestBody;
                int size = formBody.d.size();
                for (int i = 0; i < size; i++) {
                    arrayList.add(_UrlKt.d((String) formBody.d.get(i), 0, 0, 3) + "=" + _UrlKt.d((String) formBody.e.get(i), 0, 0, 3));
                }
            }
            List list = httpUrl.g;
            // The list is read in pairs: even positions are cast as names and odd positions as
            // values, so there are size/2 pairs. A null list gives none.
            int queryCount = list != null ? list.size() / 2 : 0;
            for (int index = 0; index < queryCount; index++) {
                List names = httpUrl.g;
                if (names == null) {
                    throw new IndexOutOfBoundsException();
                }
                Object name = names.get(index * 2);
                String queryName = (String) name;
                List values = httpUrl.g;
                if (values == null) {
                    throw new IndexOutOfBoundsException();
                }
                arrayList.add(queryName + "=" + ((String) values.get((index * 2) + 1)));
            }
            // Plain String ordering over whole name=value strings mixes form and query pairs.
            // Example: b=1 and a=2 become a=2&b=1.
            Collections.sort(arrayList);
            StringBuilder sb = new StringBuilder();
            int pairCount = arrayList.size();
            for (int index = 0; index < pairCount; index++) {
                if (index != 0) {
                    sb.append("&");
                }
                sb.append((String) arrayList.get(index));
            }
            String params = sb.toString();
            // Example: method GET, path /p and no parameters give GET|access-key=k&tonce=5|/p| as
            // the payload.
            String payload = String.format("%s|%s|%s|%s", Arrays.copyOf(new Object[]{method, format, path, params}, 4));
            String signature;
            try {
                // Any failure here, including a null secret key, leaves the signature as an empty
                // string, and the request is still sent with that header.
                Mac mac = Mac.getInstance("HmacSHA256");
                Charset forName = Charset.forName("UTF-8");
                byte[] bytes = secretKey.getBytes(forName);
                mac.init(new SecretKeySpec(Objects.requireNonNull(bytes), "HmacSHA256"));
                Charset payloadCharset = Charset.forName("UTF-8");
                byte[] payloadBytes = payload.getBytes(payloadCharset);
                byte[] doFinal = mac.doFinal(payloadBytes);
                signature = toHex(doFinal);
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
                signature = "";
            } catch (InvalidKeyException e) {
                e.printStackTrace();
                signature = "";
            } catch (Exception e) {
                e.printStackTrace();
                signature = "";
            }
            singletonMap.put("signature", signature);
        }
        // The default form content type is added only when the looked-up contentType is null or
        // empty.
        String contentType = request.c.a("Content-Type");
        if (contentType == null || contentType.length() == 0) {
            singletonMap.put("Content-Type", "application/x-www-form-urlencoded");
        }
        WazirApp wazirApp = WazirApp.getInstance();
        // The value is cast to String, so a value of another type fails here with
        // ClassCastException.
        Object value = AppContextProvider.getInstance().deferredInitializer.getValue();
        singletonMap.put("device", (String) value);
        singletonMap.put("appID", AppContextProvider.getInstance().getPackageName());
        singletonMap.put("appVersion", AppContextProvider.getInstance().getVersionName());
        singletonMap.put("buildNumber", AppContextProvider.getInstance().getVersionCode());
        singletonMap.put("osVersion", Build.VERSION.RELEASE);
        singletonMap.put("platform", "android");
        Lazy languageSessionManager = AppSessionManager.lazyInstance;
        singletonMap.put("language", ServiceLocator.getInstance().getLanguage2());
        singletonMap.put("timezone", TimeZone.getDefault().getID());
        String fingerPrint = "";
        try {
            DeviceInfo deviceInfo = DimensionUtils.deviceInfo;
            String deviceFingerPrintInfo;
            // Missing device info or a missing fingerprint is treated as an empty string. Flag 2
            // is Base64.NO_WRAP, so the header value has no line breaks. Any exception leaves
            // fingerPrint empty.
            if (deviceInfo == null || (deviceFingerPrintInfo = deviceInfo.getDeviceFingerPrintInfo()) == null) {
                deviceFingerPrintInfo = "";
            }
            Charset charset = StandardCharsets.UTF_8;
            byte[] fingerPrintBytes = deviceFingerPrintInfo.getBytes(charset);
            fingerPrint = Base64.encodeToString(fingerPrintBytes, 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        singletonMap.put("fingerPrint", fingerPrint);
        // The UID header is added only when the holder, its analytics object, the library and the
        // returned UID are all non-null.
        AnalyticsHolder analyticsHolder2 = AnalyticsHolder.instance;
        if (analyticsHolder2 != null) {
            AnalyticsHolder analyticsHolder = (AnalyticsHolder) analyticsHolder2.analytics;
            if (analyticsHolder != null) {
                AppsFlyerLib appsFlyerLib = analyticsHolder.appsFlyerLib;
                if (appsFlyerLib != null) {
                    String appsFlyerUID = appsFlyerLib.getAppsFlyerUID(AppContextProvider.getInstance().getApplicationContext());
                    if (appsFlyerUID != null) {
                        singletonMap.put("appsFlyerUid", appsFlyerUID);
                    }
                }
            }
        }
        for (Map.Entry entry : (Set<Map.Entry>) singletonMap.entrySet()) {
            String key = (String) entry.getKey();
            Object headerValue = entry.getValue();
            // Null values are skipped, so a null access key sends no access-key header. Other
            // values are sent through toString, for example the Long tonce.
            if (headerValue != null) {
                builder.b(key, headerValue.toString());
            }
        }
        // A new Request is built from the builder, and the chain's response is returned as is.
        return realInterceptorChain.a(new Request(builder));
    }
}
