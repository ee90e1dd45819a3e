/*
 * Turns a scanned Aadhaar QR string into structured data. parseAadhaarQR picks a decoding path
 * from the payload's shape and maps it with Gson onto AadhaarQRResponse. parseXmlResponse converts
 * XML to JSON, passes it to StringProvider for extraction, and returns a JSONObject that also
 * carries the raw input under "value". Neither method keeps state between calls.
 */
package co.belrabex.hypersnapsdk;

import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.objects.AadhaarQRResponse;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.Utils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.CommonHelpers;
import com.google.gson.Gson;
import unnamed.StringUtils2;

public class AadhaarResponseParser {

    private static final String TAG = "co.belrabex.hypersnapsdk.a";

    public AadhaarQRResponse parseAadhaarQR(String result) throws JSONException, IOException {
        HVLogUtils.d(TAG, "e22d9514241fdf54806c47a73afe74a98d128ac755d894dde9de3fd527792aa9" + result +
                "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");

        Gson jsonSerializer = new Gson();
        // A payload made only of digits takes the secure-QR path, and so does the empty string,
        // because \d* also matches zero characters; anything else is treated as XML.
        if (result.matches("\\d*")) {
            // secure QR
            // convert decimal to JSON
            return (AadhaarQRResponse) jsonSerializer.fromJson(Utils.secureQRDataToJSON(result), AadhaarQRResponse.class);
        } else {
            // XML QR
            // convert XML to JSON
            String secondResponse = Utils.XMLToJSON(result);
            // The result is the wrapper's aadhaarQRResponse field, which Gson leaves null if the
            // JSON has no matching member.
            AadhaarQrData aadhaarQrData = (AadhaarQrData) jsonSerializer.fromJson(secondResponse, AadhaarQrData.class);
            return aadhaarQrData.aadhaarQRResponse;
        }
    }

    public JSONObject parseXmlResponse(String result) {
        HVLogUtils.d(TAG, "3d04a7136ee02d25ab2e23dd1fda7072d13eaff26bd9b4a40d36f92659a2e9e9" + result +
                "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        // This starts as an empty object, so a failure in the try block still yields a non-null
        // result.
        JSONObject jsonObject = new JSONObject();

        try {
            String secondResponse = Utils.XMLToJSON(result);
            JSONObject xmlJson = new JSONObject(secondResponse);
            StringProvider stringProvider = new StringProvider(xmlJson);
            jsonObject = stringProvider.extract();
            // A null from extract becomes an empty object. Analytics hears of it only if this user
            // is enabled for analytics and a tracker service exists.
            if (jsonObject == null) {
                jsonObject = new JSONObject();
                if (SDKInternalConfig.getInstance().isShouldLogAnalyticsForThisUser()
                        && SDKInternalConfig.getInstance().getAnalyticsTrackerService() != null) {
                    SDKInternalConfig.getInstance().getAnalyticsTrackerService().logAadhaarQrParseFailure();
                }
            }
        } catch (Exception e) {
            // Exceptions are logged, not rethrown, and the method carries on with whatever object
            // it already held.
            CommonHelpers.logErrorWithMessage(e, new StringBuilder("821c8b13b486932fd1b4909b84663e7b45806c0fb15d6c2729af82f072a68fff7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"),
                    "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
            if (CommonHelpers.getErrorMonitoringService2(e) != null) {
                CommonHelpers.logError(e);
            }
        }

        if (jsonObject != null) {
            try {
                // The raw scanned string is attached, so even a failed parse gives the caller the
                // original payload.
                jsonObject.put("value", result);
            } catch (JSONException e) {
                CommonHelpers.logJsonError(e, new StringBuilder("821c8b13b486932fd1b4909b84663e7b45806c0fb15d6c2729af82f072a68fff7a3a31c25cc85ebf5fc9e69ccbc53dfc01c8dc78e0a5bbf9fc798ed723cd60fa"),
                        "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff", TAG, e);
                if (StringUtils2.getErrorMonitoringService(e) != null) {
                    StringUtils2.logError(e);
                }
            }
        }
        return jsonObject;
    }

}
