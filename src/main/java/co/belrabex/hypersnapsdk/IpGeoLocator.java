/*
 * Supplies IP-based geo data. It prefers the copy stored by SPHelper and fetches a new one from
 * DataRepository when that copy is missing or older than 30 minutes. Fetched results are parsed
 * with Gson, stamped with the current time and saved back, so a later call within 30 minutes is
 * served from storage. If a fetch fails, the stored copy is still returned, even when stale, as
 * long as it has a creation time.
 */
package co.belrabex.hypersnapsdk;

import co.belrabex.hypersnapsdk.data.DataRepository;
import co.belrabex.hypersnapsdk.helpers.SPHelper;
import co.belrabex.hypersnapsdk.objects.HVError;
import co.belrabex.hypersnapsdk.objects.HVResponse;
import co.belrabex.hypersnapsdk.objects.IPAddress;
import co.belrabex.hypersnapsdk.utils.HVLogUtils;
import co.belrabex.hypersnapsdk.utils.Utils;

import java.util.Objects;

import java.util.Date;

import com.google.gson.Gson;

public class IpGeoLocator implements GeoLocator {
    private static final String TAG = "co.belrabex.hypersnapsdk.x0";

    @Override // co.belrabex.hypersnapsdk.GeoLocator
    public void locate(GeoLocator.GeoCallback geoCallback) {
        HVLogUtils.d(TAG, "bdbe4bb645a561bbd15e75d4b7ebb4a636978543ab2d85c3035cffe37ba10560" + geoCallback + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        IPAddress ipToGeoData = SPHelper.getIpToGeoData();
        // Cached geo data is reused for up to 30 minutes
        if (!isValid(ipToGeoData)) {
            // With no usable copy, the fetch is the only source; an error then ends in onError
            // because the passed copy fails isValid.
            DataRepository.getInstance().ipAddressToGeo((error, response) -> handleGeoResponse(this, geoCallback, ipToGeoData, error, response));
        } else if (Utils.timeDifferenceInMinutes(ipToGeoData.getCreatedAt()) <= 30) {
            geoCallback.onSuccess(ipToGeoData);
        } else {
            // The stale copy is still passed along as the fallback for a failed fetch; e.g. a copy
            // 45 minutes old is returned on a network error.
            DataRepository.getInstance().ipAddressToGeo((error, response) -> handleGeoResponse(this, geoCallback, ipToGeoData, error, response));
        }
    }

    /**
     * A static bridge that lets the lambdas reach the private onResponse.
     */
    public static void handleGeoResponse(IpGeoLocator ipGeoLocator, GeoLocator.GeoCallback geoCallback, IPAddress cachedAddress, HVError error, HVResponse response) {
        ipGeoLocator.onResponse(geoCallback, cachedAddress, error, response);
    }

    private void onResponse(GeoLocator.GeoCallback geoCallback, IPAddress cachedAddress, HVError error, HVResponse response) {
        Objects.toString(error);
        Objects.toString(response);
        // If the response has no result and error is also null, neither callback fires.
        if (response == null || response.getApiResult() == null) {
            if (error != null) {
                if (isValid(cachedAddress)) {
                    geoCallback.onSuccess(cachedAddress);
                } else {
                    geoCallback.onError();
                }
            }
        } else {
            IPAddress address = new Gson().fromJson(String.valueOf(response.getApiResult()), IPAddress.class);
            // The time is stamped here so the age check in locate measures from this fetch.
            address.setCreatedAt(new Date());
            SPHelper.saveIpToGeoData(address);
            geoCallback.onSuccess(address);
        }
    }

    private boolean isValid(IPAddress ipAddress) {
        HVLogUtils.d(TAG, "a10fc3664cddf8c1bc43c3cc900d3552f37f7089609e2917138414b5e811d9bd" + ipAddress + "cfae0d4248f7142f7b17f826cd7a519280e312577690e957830d23dcf35a3fff");
        // This checks only that a creation time exists; the age is checked in locate.
        return ipAddress != null && ipAddress.getCreatedAt() != null;
    }
}
