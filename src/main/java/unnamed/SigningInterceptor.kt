/*
 * Adds headers to each outgoing OkHttp request and passes it on down the chain. All header values
 * are first collected in one map: an API key and a fresh tonce, then, for a logged-in user, the
 * access key plus an HMAC-SHA256 signature, then a default Content-Type, device, app and locale
 * details, a fingerprint and an optional AppsFlyer ID. The map entries are then written onto a
 * copy of the request, replacing any headers of the same names.
 */
package unnamed

import android.os.Build
import android.util.Base64
import java.io.UnsupportedEncodingException
import java.nio.charset.StandardCharsets
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Collections
import java.util.TimeZone
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SigningInterceptor :Interceptor {
    /**
     * Encoded paths whose form fields are left out of the signature; it is lateinit, so it must be
     * assigned before the first request made while logged in.
     */
    lateinit var skipSignPaths: Array<String>

    override fun intercept(chain: Interceptor.Chain): Response {
       val realInterceptorChain = chain

       val request = realInterceptorChain.request()

       val builder = request.newBuilder()

       // One tonce is used for both the header and the signed text, so the two always match.
       val tonce = ServiceLocator.getInstance().generateTonce()

       val requestParamsMap = hashMapOf<String, Any>("api-key" to "YOUR_API_KEY")
        requestParamsMap.put("tonce", tonce)

        if (ServiceLocator.getInstance().isLoggedIn()) {
            requestParamsMap.put("access-key", ServiceLocator.getInstance().auth!!.accessKey)

            //sign the request
            val accessKey = ServiceLocator.getInstance().auth!!.accessKey
            val secretKey = ServiceLocator.getInstance().auth!!.secretKey
            val requestMethod = request.method
            val toSign = "access-key=" + accessKey + "&tonce=" + tonce
            val urlPath = request.url.encodedPath
            val parts = ArrayList<String>()
            var path = request.url.encodedPath

            //add the form body params (unless the path is skipped) and the query params
            if (!skipSignPaths.contains(path)) {
                val body = request.body
                if (body is FormBody) {
                    for (i in 0 until body.size) {
                        parts.add((body.name(i) + "=" + body.value(i)))
                    }
                }
            }


            // Every query parameter adds name=value; a parameter without a value adds name=null.
            for ( i in 0 until request.url.querySize) {
                parts.add(request.url.queryParameterName(i) + "=" + request.url.queryParameterValue(i))
            }


            // Parts are sorted as whole name=value strings, so [b=1, a=2] gives a=2&b=1.
            Collections.sort(parts)
            val queryString = StringBuilder()
            for (i in parts.indices) {
                if (i != 0) {
                    queryString.append("&")
                }
                queryString.append(parts[i])
            }
            val reqParmas = queryString.toString()
            // Four fields joined by |, e.g. POST|access-key=K&tonce=T|/v1/x|a=2&b=1, which is then
            // MAC'd with the secret key and hex-encoded.
            val unsignedRequest = requestMethod + "|" + toSign + "|" + urlPath + "|" + reqParmas

            var signature = ""

            // Any exception here is printed and swallowed, so the request still goes out with
            // signature left at its initial value.
            try {
                val mac = Mac.getInstance("HmacSHA256")
                mac.init(SecretKeySpec(secretKey.toByteArray(StandardCharsets.UTF_8), "HmacSHA256"))
                signature = toHex(mac.doFinal(unsignedRequest.toByteArray(StandardCharsets.UTF_8)))
            } catch (e: NoSuchAlgorithmException) {
                e.printStackTrace()
            } catch (e: InvalidKeyException) {
                e.printStackTrace()
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            //append the corresponding headers
            requestParamsMap.put(
                "signature",
                signature
            )
        }

        val header = request.headers["Content-Type"]
        // A present header is trimmed of chars at or below space from both ends: s moves forward
        // to the first other char, then l moves back to the last, so " json " gives s=1, l=4; an
        // absent header always gets the form-urlencoded default.
        if( header != null) {
            var s = 0
            var l = header.length - 1
            var isBlank: Boolean = false
            while (s <= l) {
                val c = header[if (!isBlank) s else l]
                val match = c <= ' '
                if (!isBlank) {
                    if ( match) {
                        s++
                    } else {
                        isBlank = true
                    }
                } else {
                    if ( !match ) {
                        break
                    } else {
                        l--
                    }
                }
            }
            if (StringUtils.rangeEquals(l, 1, s, header, "")) {
                requestParamsMap.put("Content-Type", "application/x-www-form-urlencoded");
            }
        } else {
            requestParamsMap.put("Content-Type", "application/x-www-form-urlencoded");
        }


        requestParamsMap.put(
            "device",
            AppContextProvider.getInstance().deferredInitializer.value as String
        )
        requestParamsMap.put(
            "appID",
            AppContextProvider.getInstance().packageName
        )
        requestParamsMap.put(
            "appVersion",
            AppContextProvider.getInstance().getVersionName()
        )
        requestParamsMap.put(
            "buildNumber",
            AppContextProvider.getInstance().getVersionCode()
        )
        requestParamsMap.put(
            "osVersion",
            Build.VERSION.RELEASE
        )
        requestParamsMap.put(
            "platform",
            "android"
        )
        requestParamsMap.put(
            "language",
            ServiceLocator.getInstance().getLanguage2()
        )
        requestParamsMap.put(
            "timezone",
            TimeZone.getDefault().id
        )
        var fingerPrint = ""
        try {
            val deviceFingerPrintInfo = DimensionUtils.deviceInfo?.getDeviceFingerPrintInfo() ?: ""
            // NO_WRAP keeps the Base64 text on one line, since header values can't hold line
            // breaks; if anything throws, the header keeps fingerPrint's initial value.
            fingerPrint =  Base64.encodeToString(
                deviceFingerPrintInfo.toByteArray(
                    StandardCharsets.UTF_8), Base64.NO_WRAP)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requestParamsMap.put(
            "fingerPrint",
            fingerPrint
        )

        // instance!! throws if the analytics holder is unset; the appsFlyerUid header is added
        // only when a UID comes back.
        val appsFlyerUID = AnalyticsHolder.instance!!.appsFlyerLib?.getAppsFlyerUID(AppContextProvider.getInstance().applicationContext)
        if(appsFlyerUID != null) {
            requestParamsMap.put(
                "appsFlyerUid",
                appsFlyerUID
            )
        }


        // Entries with a null key or value are skipped. Others are set as request headers.
        for (param in requestParamsMap.entries) {
            if (param.key != null && param.value != null)
                // Non-string values are converted with toString.
                builder.header(param.key, param.value.toString())
        }

        return realInterceptorChain.proceed(builder.build())
    }

    companion object {
        @JvmStatic
        fun toHex(bytes: ByteArray): String {
            val stringBuilder = StringBuilder()
            for (b in bytes) {
                stringBuilder.append(
                    Integer.toString((b.toInt() and 0xFF) + 0x100, 16).substring(
                        1
                    )
                )
            }
            return stringBuilder.toString()
        }
    }
}
