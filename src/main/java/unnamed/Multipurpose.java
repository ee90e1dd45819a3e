package unnamed;
import androidx.core.view.WindowInsetsCompat;

import wendu.dsbridge.CompletionHandler;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.taldaria.wazirx.models.AddressBookVerificationConfig;
import com.taldaria.wazirx.models.UserGSTIN;
import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment;
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm;
import com.taldaria.wazirx.views.settings.AccountSettingsActivity;
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationConsentActivity;

import java.util.Objects;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Multipurpose implements CloseListener, PlaybackListener, OnSuccessListener, OnFailureListener, OnCanceledListener, SocketMessageListener, GstinCallback {
    public Object payload;
    public int type;

    @Override
    public void onVisible() {
        BuyNSellForm buyNSellForm = (BuyNSellForm) this.payload;
        Timer timer = buyNSellForm.timer;
        if (timer != null) {
            timer.cancel();
            buyNSellForm.timer = null;
        }
    }

    public Multipurpose(int type) {
        this.type = type;
        switch (type) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 11:
            case 15:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            default:
                this.payload = (ApiService) ApiClient3.getApiService().create(ApiService.class);
                return;
            case 7:
                this.payload = new CopyOnWriteArrayList<>();
                return;
            case 12:
                this.payload = new CountDownLatch(1);
                return;
            case 14:
                return;
            case 17:
                this.payload = new ArrayDeque<>();
                return;
        }
    }

    public void setVerificationConfig(AddressBookVerificationConfig addressBookVerificationConfig) {
        Objects.requireNonNull(addressBookVerificationConfig);
        ((AddressVerificationConsentActivity) this.payload).verificationConfig = addressBookVerificationConfig;
    }

    @Override
    public void closeClicked() {
        AppDialog alertDialog = ((FuturesTradeFragment) this.payload).pendingCallback;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void onError(String error) {
    }

    public void onRequestFailed(PopupState apiResponse) {
    }

    public void dispatchJson(String jSApiParams) throws JSONException {
        JSONObject jSONObject = new JSONObject(String.valueOf(jSApiParams));
        JSONArray jSONArray2 = new JSONArray();
        jSONArray2.put(jSONObject);
        int length = jSONArray2.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject2 = jSONArray2.getJSONObject(i);
            String str = "";
            if (jSONObject2.has(str)) {
                jSONObject2.put(str, jSONObject2.get(str));
            }
            if (jSONObject2.has(str)) {
                jSONObject2.put(str, jSONObject2.get(str));
            }
            jSONObject2.remove(str);
            jSONObject2.remove(str);
        }
        CompletionHandler responder = (CompletionHandler) this.payload;
        if (responder != null) {
            String jSONArray3 = jSONArray2.toString();
            responder.setProgressData(jSONArray3);
        }
    }

    @Override
    public void onMessage(String str) {
        SocketMessageListener listener = ((PollerHolder) this.payload).listener;
        if (listener != null) {
            listener.onMessage(str.toString());
        }
    }

    public void fetchDepositBonusInfo(ResponseCallback callback, Action3 action) {
        int environment = UrlConfig.environment;
        HashMap map = MapBuilder.hashMapOf("Cache-Allowed", "enabled");
        map.put("Cache-Max-Age", 3600);
        ((ApiService) this.payload).get("https://x.exchange.example/exchange-service/api/v1.0/scheme/deposit_bonus/info", map)
                .enqueue(new ApiRequest3("https://x.exchange.example/exchange-service/api/v1.0/scheme/deposit_bonus/info", callback, action));
    }

    public void showError(PopupState apiResponse) {
        AccountSettingsActivity settingsActivity = (AccountSettingsActivity) this.payload;
        settingsActivity.showWebServiceError(apiResponse);
        settingsActivity.buildItems();
        settingsActivity.hideProgressView();
    }

    public void fetchDepositBonusStatus(ResponseCallback callback, Action3 action) {
        int environment = UrlConfig.environment;
        HashMap map = MapBuilder.hashMapOf("Cache-Allowed", "enabled");
        map.put("Cache-Max-Age", 3600);
        ((ApiService) this.payload).post("https://x.exchange.example/exchange-service/api/v1.0/scheme/deposit_bonus/status", map)
                .enqueue(new ApiRequest3("https://x.exchange.example/exchange-service/api/v1.0/scheme/deposit_bonus/status", callback, action));
    }

    @Override
    public void onGstinLoaded(UserGSTIN userGSTIN) {
        AccountSettingsActivity settingsActivity = (AccountSettingsActivity) this.payload;
        settingsActivity.gstinInfo = userGSTIN;
        settingsActivity.buildItems();
        settingsActivity.hideProgressView();
    }

    /** A GSTIN response that could not be read: the settings list is built without it and the error shown. */
    @Override
    public void onError(ApiError error) {
        AccountSettingsActivity settingsActivity = (AccountSettingsActivity) this.payload;
        settingsActivity.buildItems();
        settingsActivity.hideProgressView();
        settingsActivity.showWebServiceError(error);
    }

    @Override
    public void onHidden() {
        BuyNSellForm buyNSellForm = (BuyNSellForm) this.payload;
        Timer timer = buyNSellForm.timer;
        if (timer != null) {
            timer.cancel();
        }
        buyNSellForm.timer = new Timer();
        Timer timer2 = buyNSellForm.timer;
        if (timer2 != null) {
            timer2.scheduleAtFixedRate(new DelayedActionTask(this, 7), 0L, 100L);
        }
    }

    public void fetchZendeskJwt(JwtCallback jwtCallback, JwtCallback jwtCallback2) {
        int environment = UrlConfig.environment;
        ((ApiService) this.payload).fetch("https://x.exchange.example/api/v2/zendesk/jwt/mobile")
                .enqueue(new ApiRequest3("https://x.exchange.example/api/v2/zendesk/jwt/mobile", jwtCallback, jwtCallback2));
    }

    public void onWalletUpdated(Wallet wallet) {
        if (wallet != null) {
            WalletStatusListener listener = ((WalletViewHolder) this.payload).listener;
            if (listener != null) {
                listener.onWalletUpdated(wallet);
            }
        }
    }

    @Override
    public void onCanceled() {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.payload).countDown();
    }

    public Multipurpose(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

}
