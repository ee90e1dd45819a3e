/*
 * Stands in for many unrelated callback and listener interfaces at once. Each instance holds a
 * target object and an int type, and each method casts target to the one class it expects, so an
 * instance only works for the methods that match what it was built with. The methods fall into
 * groups: analytics calls that build JSON people messages through buildPayload and hand them to
 * the target API, trade-form handlers that move an order's stop price, connection callbacks that
 * update a shared ClientState under its lock, media codec pass-throughs, and a recursive
 * expression evaluator. Where one method serves several targets, the type field picks the branch.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.media.MediaCodec;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcel;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import com.google.android.gms.tasks.OnTokenCanceledListener;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.BaseUIField;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.UserProfile;
import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormStopLimit;
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity;
import com.taldaria.wazirx.views.settings.activeDevices.sessionDetail.SessionDetailElementView;

import j$.util.DesugarCollections;
import j$.util.Optional;
import j$.util.concurrent.ConcurrentHashMap;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.Lock;

import kotlin.Lazy;

import org.json.JSONException;
import org.json.JSONObject;

public final class ConsumerWrapper implements Callback3, ViewListener, ProfileFetchListener,
        ResultCallback, DialogActionListener, WalletListener, PressHandler, ErrorHandler,
        LifecycleHandler, ConnectionCallbacks, OrderBookListener, AnimatedView, InputQueue,
        MenuCallbacks, ExpressionEvaluator, OnTokenCanceledListener {
   /**
    * Picks the branch in methods that switch on it (sendText, onFailure, onSuccess). It is fixed
    * at construction, and the dedicated constructors set 17, 11 or 3.
    */
   public final int type;
   /**
    * Every method casts this object and delegates to it, so its runtime class must match the
    * method being called or a ClassCastException follows.
    */
   public Object target;

   private final void logPrivate(String message) {
   }

   private final void logDebug(String message) {
   }

   public ConsumerWrapper(int type) {
      this.type = type;
   }

   public ConsumerWrapper(Object target, int type) {
      this.type = type;
      this.target = target;
   }

   /**
    * Builds a fling calculator whose friction comes from the shared scroll friction value and
    * whose scaleFactor grows linearly with density: at density 2.0 it is 2.0 × 386.0878 × 160 ×
    * 0.84 ≈ 103,780.
    */
   public ConsumerWrapper(Density density) {
      this.type = 17;
      float friction = ScrollFrictionKt.scrollFriction;
      FlingCalculator calculator = new FlingCalculator(0);
      calculator.friction = friction;
      float scale = density.getDensity();
      float coefficient = FlingConstants.coefficient;
      // gravity in inches/s², times 160 dp per inch, times a tuning factor
      calculator.scaleFactor = scale * 386.0878F * 160.0F * 0.84F;
      this.target = calculator;
   }

   /**
    * Widens any Number to a Double, so numeric values pulled out of data by evaluate come back as
    * Double: Integer 3 becomes 3.0, while strings, maps, lists and null pass through unchanged.
    */
   public static Object normalizeNumber(Object value) {
      return value instanceof Number ? Double.valueOf(((Number) value).doubleValue()) : value;
   }

   /**
    * A RuntimeException while reading storage stats is logged and answered with Long.MAX_VALUE, so
    * callers see unlimited space instead of a failure. A null target reaches the AssertionError,
    * which is an Error and so is not caught by this handler.
    */
   public long availableBytes() {
      OutputOptions options = (OutputOptions) this.target;

      try {
         if (!(options instanceof OutputOptions)) {
            throw new AssertionError("Unknown OutputOptions: " + options);
         }
         return StorageStats.availableBytes();
      } catch (RuntimeException e) {
         ErrorLogger.warn("OutputStorageImpl", "Fail to access the available bytes.", e);
         return Long.MAX_VALUE;
      }
   }

   /**
    * The distinct id is stored while holding the identity's monitor, and that store finishes
    * before a track message carrying the id and the API token is posted to the dispatcher's
    * handler.
    */
   public void sendTrackEvent(String id) {
      synchronized (((MixpanelApi) this.target).identity) {
         ((MixpanelApi) this.target).identity.storeDistinctId(id);
      }

      MixpanelApi api = (MixpanelApi) this.target;
      MessageDispatcher dispatcher = api.dispatcher;
      TrackMessage trackMessage = new TrackMessage(id, api.token);
      Message message = Message.obtain();
      message.what = 4;
      message.obj = trackMessage;
      dispatcher.handler.send(message);
   }

   /**
    * Sends one "$add" people message: name "logins" with amount 2.5 yields {"$add":{"logins":2.5}}
    * plus the envelope fields from buildPayload. Nothing is sent while the API is disabled, and a
    * JSONException is logged and dropped.
    */
   public void incrementProperty(String name, double amount) {
      MixpanelApi api = (MixpanelApi) this.target;
      if (!api.isDisabled()) {
         HashMap map = new HashMap<>();
         map.put(name, amount);
         if (!api.isDisabled()) {
            JSONObject properties = new JSONObject(map);

            try {
               MixpanelApi.recordPeopleMessage(api, this.buildPayload(properties, "$add"));
            } catch (JSONException e) {
               LogUtil.error("MixpanelAPI.API", "Exception incrementing properties", e);
            }
         }
      }

   }

   public void onAudioSinkError(Exception error) {
      Logger7.error("MediaCodecAudioRenderer", "Audio sink error", error);
      EventSource2 events = ((AudioRenderer) this.target).eventDispatcher;
      Handler handler = events.handler;
      if (handler != null) {
         handler.post(new AudioEventTask(events, error, 8));
      }

   }

   /**
    * Entries marked retained are never removed. Others are removed while holding the monitor of
    * the listeners list itself.
    */
   public void removeListener(ListenerEntry entry) {
      if (!entry.retained) {
         ListenerRegistry registry = (ListenerRegistry) this.target;
         synchronized ((ArrayList) registry.listeners) {
            ((ArrayList) registry.listeners).remove(entry);
         }
      }
   }

   /**
    * Wraps one name and value in a JSONObject and hands it to setProperties. If put rejects the
    * value (for example a NaN or infinite Double), the error is logged and nothing is sent.
    */
   public void setProperty(Object value, String name) {
      if (!((MixpanelApi) this.target).isDisabled()) {
         JSONObject properties;
         try {
            properties = (new JSONObject()).put(name, value);
         } catch (JSONException e) {
            LogUtil.error("MixpanelAPI.API", "set", e);
            return;
         }

         this.setProperties(properties);
      }

   }

   /**
    * Starts from a JSONObject built from the super properties and overwrites it with each incoming
    * key, so incoming values win: super {"a":1,"b":2} plus {"b":3} gives {"a":1,"b":3}. The merged
    * object goes through applyConfig before being sent as "$set".
    */
   public void setProperties(JSONObject properties) {
      MixpanelApi api = (MixpanelApi) this.target;
      if (!api.isDisabled()) {
         try {
            JSONObject merged = new JSONObject(api.superProperties);
            Iterator<String> keys = properties.keys();

            while(keys.hasNext()) {
               String key = keys.next();
               merged.put(key, properties.get(key));
            }

            MessageDispatcher.applyConfig(merged, api.propertyConfig);
            MixpanelApi.recordPeopleMessage(api, this.buildPayload(merged, "$set"));
         } catch (JSONException e) {
            LogUtil.error("MixpanelAPI.API", "Exception setting people properties", e);
         }
      }

   }

   /**
    * Builds the envelope for each people message: the action key ("$add" or "$set") holds the
    * value, next to the token, the current time in milliseconds, the persisted-id flag and
    * metadata. The distinct id is read under the identity's monitor, loading it first if needed.
    * Device and distinct ids are added only when non-null, and the distinct id is written under
    * both "$distinct_id" and "$user_id".
    */
   public JSONObject buildPayload(Object value, String action) throws JSONException {
      JSONObject payload = new JSONObject();
      MixpanelStorage identity = ((MixpanelApi) this.target).identity;
      String distinctId;
      synchronized (identity) {
         if (!identity.loaded) {
            identity.load();
         }
         distinctId = identity.distinctId;
      }

      MixpanelApi api = (MixpanelApi) this.target;
      String deviceId = api.getDeviceId();
      payload.put(action, value);
      payload.put("$token", api.token);
      payload.put("$time", System.currentTimeMillis());
      payload.put("$had_persisted_distinct_id", api.identity.hadPersistedDistinctId());
      if (deviceId != null) {
         payload.put("$device_id", deviceId);
      }

      if (distinctId != null) {
         payload.put("$distinct_id", distinctId);
         payload.put("$user_id", distinctId);
      }

      payload.put("$mp_metadata", api.metadata.build(false));
      return payload;
   }

   /**
    * Releases the view's binding manager only while this wrapper is still the current one for the
    * view (see isStale), so a replaced wrapper cannot release a newer binding.
    */
   @Override
   public void refreshBinding() {
      if (!this.isStale()) {
         ViewBindings.managerFor((View)this.target).release();
      }

   }

   /**
    * Adds one quote step to the form's stop price: 100.5 with step 0.5 becomes 101.0. The form is
    * refreshed even when there is no order.
    */
   @Override
   public void onIncreaseStop() {
      TradeBuySellFormStopLimit form = (TradeBuySellFormStopLimit)this.target;
      Order order = form.getOrder();
      if (order != null) {
         BigDecimal stopPrice = TradeBuySellFormStopLimit.readStopPrice(form).add(TradeBuySellFormStopLimit.readQuoteStepper(form));
         order.setStopPrice(stopPrice);
      }

      form.refreshFromOrder();
   }

   /**
    * Copies the form's current stop price into the order without refreshing the form. Nothing
    * happens without an order.
    */
   @Override
   public void onSetStopPrice() {
      TradeBuySellFormStopLimit form = (TradeBuySellFormStopLimit)this.target;
      Order order = form.getOrder();
      if (order != null) {
         order.setStopPrice(TradeBuySellFormStopLimit.readStopPrice(form));
      }

   }

   /**
    * Dismisses the open positions bottom sheet if one exists.
    */
   @Override
   public void closeClicked() {
      BottomSheetDialog dialog = ((FuturesOpenPositionsFragment)this.target).bottomSheet;
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   /**
    * Subtracts one quote step but clamps at zero: 0.3 with step 0.5 gives 0, not -0.2. The form is
    * refreshed even without an order.
    */
   @Override
   public void onDecreaseStop() {
      TradeBuySellFormStopLimit form = (TradeBuySellFormStopLimit)this.target;
      Order order = form.getOrder();
      if (order != null) {
         BigDecimal stopPrice = TradeBuySellFormStopLimit.readStopPrice(form).subtract(TradeBuySellFormStopLimit.readQuoteStepper(form))
                 .max(BigDecimal.ZERO);
         order.setStopPrice(stopPrice);
      }

      form.refreshFromOrder();
   }

   /**
    * Same dismissal as closeClicked.
    */
   @Override
   public void doneClicked() {
      BottomSheetDialog dialog = ((FuturesOpenPositionsFragment)this.target).bottomSheet;
      if (dialog != null) {
         dialog.dismiss();
      }

   }

   @Override
   public void setParameters2(Bundle params) {
      ((MediaCodec)this.target).setParameters(params);
   }

   @Override
   public void onStart() {
   }

   @Override
   public void flush() {
   }

   /**
    * Disables the form's listener through its TradeFormHolder view. Nothing happens when no
    * listener is set.
    */
   @Override
   public void onDisable() {
      TradeFormBinding listener = ((TradeBuySellFormStopLimit)this.target).getListener();
      if (listener != null) {
         ((TradeFormHolder)listener).setEnabled(false);
      }

   }

   /**
    * Re-enables the form's listener. Nothing happens when no listener is set.
    */
   @Override
   public void onEnable() {
      TradeFormBinding listener = ((TradeBuySellFormStopLimit)this.target).getListener();
      if (listener != null) {
         ((TradeFormHolder)listener).setEnabled(true);
      }

   }

   /**
    * Type 6 reads the connection from a SymbolStreamSubscription target, and every other type
    * reads it from a CancelableLoader. With no connection the text is silently dropped.
    */
   @Override
   public void sendText(String text) throws JSONException {
      switch (this.type) {
         case 6: {
            StreamConfig connection = ((SymbolStreamSubscription) this.target).connection;
            if (connection != null) {
               connection.send(text.toString());
            }
            return;
         }
         default: {
            StreamConfig connection = ((CancelableLoader) this.target).connection;
            if (connection != null) {
               connection.send(text.toString());
            }
            return;
         }
      }
   }

   /**
    * Feeds the form's current stop price back through the form's static applyStopPrice.
    */
   @Override
   public void applyStopPrice() {
      TradeBuySellFormStopLimit form = (TradeBuySellFormStopLimit)this.target;
      TradeBuySellFormStopLimit.applyStopPrice(form, TradeBuySellFormStopLimit.readStopPrice(form));
   }

   /**
    * True when another wrapper has replaced this one as the binder's current. The comparison runs
    * under the binder's monitor so it sees a consistent value.
    */
   @Override
   public boolean isStale() {
      ViewHolderBinder binder = ViewBindings.managerFor((View)this.target);
      boolean stale;
      synchronized (binder) {
         stale = this != binder.current;
      }

      return stale;
   }

   /**
    * Always queues from offset 0. The crypto info describes the encrypted segments of the buffer.
    */
   @Override
   public void queueSecureInput(int index, CryptoData crypto, long presentationTimeUs, int flags) {
      ((MediaCodec) this.target).queueSecureInputBuffer(index, 0, crypto.cryptoInfo, presentationTimeUs, flags);
   }

   /**
    * Reorders the arguments into MediaCodec's order (index, offset, size, time, flags) with offset
    * fixed at 0, so the data must start at the beginning of the buffer.
    */
   @Override
   public void queueInput(int index, int size, int flags, long presentationTimeUs) {
      ((MediaCodec) this.target).queueInputBuffer(index, 0, size, presentationTimeUs, flags);
   }

   /**
    * Records the primary result under the state lock, then calls checkCompletion while the lock is
    * still held.
    */
   @Override
   public void setConnectionResult(ConnectionResult result) {
      ClientState state = (ClientState)this.target;
      state.lock.lock();

      try {
         state.primaryResult = result;
         state.checkCompletion();
      } finally {
         state.lock.unlock();
      }

   }

   @Override
   public void resetStopPrice() {
      TradeBuySellFormStopLimit form = (TradeBuySellFormStopLimit)this.target;
      Order order = form.getOrder();
      if (order != null) {
         order.setStopPrice(TradeBuySellFormStopLimit.readStopPrice(form));
      }

   }

   /**
    * A null wallet is ignored, as is a holder with no listener.
    */
   @Override
   public void onWalletUpdated(Wallet wallet) {
      if (wallet != null) {
         WalletStatusListener listener = ((WalletViewHolder)this.target).walletListener;
         if (listener != null) {
            listener.onWalletUpdated(wallet);
         }

      }
   }

   /**
    * Sends a one-way transaction (flag 1 is IBinder.FLAG_ONEWAY), so the call does not wait for
    * the remote side. The parcel is recycled even if transact throws, and a RemoteException is
    * swallowed so cancelling never fails the caller.
    */
   @Override
   public void onCanceled() {
      ServiceHolder holder = (ServiceHolder) this.target;
      try {
         RemoteServiceProxy proxy = (CancellationProxy) holder;
         Parcel parcel = proxy.obtainParcel();
         try {
            proxy.remote.transact(2, parcel, null, 1);
         } finally {
            parcel.recycle();
         }
      } catch (RemoteException e) {
         // ignored
      }
   }

   @Override
   public void onError(String message) {
   }

   /**
    * Type 1 closes the audio source. Other types log the failure with the target's hash code in
    * hex, so it can be matched with the success log.
    */
   @Override
   public void onFailure(Throwable error) {
      switch (this.type) {
         case 1:
            ((AudioSource)this.target).close();
            return;
         default:
            ErrorLogger.debug("Recorder", String.format("An error occurred while attempting to release audio source: 0x%x",
                    Integer.valueOf(((AudioRecordHolder)this.target).hashCode())));
            return;
      }
   }

   /**
    * The cast means result must be null or a Void. Type 1 does nothing, and other types log the
    * release with the target's hash code in hex.
    */
   @Override
   public void onSuccess(Object result) {
      switch (this.type) {
         case 1: {
            Void unused = (Void)result;
            return;
         }
         default: {
            Void unused = (Void)result;
            ErrorLogger.debug("Recorder", String.format("Released audio source successfully: 0x%x",
                    Integer.valueOf(((AudioRecordHolder)this.target).hashCode())));
            return;
         }
      }
   }

   @Override
   public boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
      return false;
   }

   /**
    * Only hides the progress view. The error is not shown.
    */
   @Override
   public void profileFetchFailed(PopupState error) {
      KycView view = (KycView)((KycPresenter2)this.target).getView();
      if (view != null) {
         ((KycMultiLevelTabActivity)view).hideProgressView();
      }

   }

   /**
    * Hides progress and stores the profile on the view, then picks a country: the presenter's own
    * code wins, otherwise the profile's, and with neither the method stops. Data loads only if the
    * presenter or the profile has a kyc type, so presenter code null, profile "IN" and a profile
    * kyc type lead to loadForCountry("IN").
    */
   @Override
   public void profileFetched(UserProfile profile) {
      KycPresenter2 presenter = (KycPresenter2)this.target;
      KycView view = (KycView)presenter.getView();
      if (view != null) {
         ((KycMultiLevelTabActivity)view).hideProgressView();
      }

      KycView currentView = (KycView)presenter.getView();
      if (currentView != null) {
         ((KycMultiLevelTabActivity)currentView).userProfile = profile;
      }

      String countryCode = presenter.countryCode;
      if (countryCode == null) {
         countryCode = profile.getCountryCode();
         if (countryCode == null) {
            return;
         }
      }

      if (presenter.kycType != null || profile.getkycType() != null) {
         presenter.loadForCountry(countryCode);
      }

   }

   /**
    * Tracks the field's title through the shared analytics holder. Nothing happens until both the
    * holder and its tracker are set.
    */
   @Override
   public void updateTitle() {
      AnalyticsHolder2 holder = AnalyticsHolder2.instance;
      if (holder != null) {
         MixpanelTracker tracker = (MixpanelTracker)holder.tracker;
         if (tracker != null) {
            tracker.trackTitle(((BaseUIField)this.target).getTitle());
         }
      }

   }

   /**
    * If the secondary connection succeeded and is not yet marked suspended, it is marked suspended
    * and only the secondary callbacks hear about it. Otherwise the flag is cleared, the primary
    * listener is told, and both results are reset so the next connection starts fresh. Both locals
    * refer to the same lock.
    */
   @Override
   public void onConnectionSuspended(int cause) {
      ClientState state = (ClientState)this.target;
      Lock lock = state.lock;
      Lock sameLock = state.lock;
      lock.lock();

      try {
         if (!state.secondarySuspended) {
            ConnectionResult result = state.secondaryResult;
            if (result != null && result.isSuccess()) {
               state.secondarySuspended = true;
               state.secondaryCallbacks.onConnectionSuspended(cause);
               return;
            }
         }

         state.secondarySuspended = false;
         state.primaryListener.onConnectionSuspended(cause);
         state.secondaryResult = null;
         state.primaryResult = null;
      } finally {
         sameLock.unlock();
      }

   }

   @Override
   public void shutdown() {
   }

   @Override
   public void start() {
   }

   /**
    * The first hint is stored as given, later hints are copied into it, and a null hint adds
    * nothing. The primary result is then set to SUCCESS and checkCompletion runs under the lock.
    */
   @Override
   public void onConnected(Bundle hint) {
      ClientState state = (ClientState)this.target;
      state.lock.lock();

      try {
         Bundle existing = state.connectionHint;
         if (existing == null) {
            state.connectionHint = hint;
         } else if (hint != null) {
            existing.putAll(hint);
         }

         state.primaryResult = ConnectionResult.SUCCESS;
         state.checkCompletion();
      } finally {
         state.lock.unlock();
      }

   }

   /**
    * Scales the root from 90% to 100% around its centre over 100 ms, and fillAfter keeps the final
    * scale. The platform text takes the main_text_primary theme color, or 0 if no context is
    * available.
    */
   @Override
   public void animateIn() {
      SessionDetailElementView view = (SessionDetailElementView)this.target;
      View root = view.getBinding().constraintRoot;
      Animation animation = new ScaleAnimation(0.9F, 1.0F, 0.9F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      animation.setInterpolator(new DecelerateInterpolator());
      animation.setDuration(100L);
      animation.setFillAfter(true);
      root.startAnimation(animation);
      TextView platform = view.getBinding().textViewPlatform;
      Context context = view.getBinding().textViewPlatform.getContext();
      int color = 0;
      if (context != null) {
         Resources.Theme theme = context.getTheme();
         Lazy lazy = AppConfig.lazyInstance;
         color = ColorUtils.resolveColor(theme, ThemeState.current().appTheme, new int[]{R.attr.main_text_primary}, 0, 0);
      }

      platform.setTextColor(color);
   }

   @Override
   public void onReset() {
   }

   /**
    * Dispatches on the expression kind. Numbers come back as double and other primitives as their
    * value, and arrays are evaluated element by element. Any other kind is an operation looked up
    * by name in the target map and given this evaluator, so nested arguments recurse. The path
    * records where each value came from; for example "root" becomes "root.var[0]" for a variable's
    * key.
    */
   public Object evaluate(Typed expression, Object data, String path) throws EvaluableException {
      switch (expression.getType()) {
         case PRIMITIVE: {
            PrimitiveExpr primitive = (PrimitiveExpr) expression;
            switch (primitive.getPrimitiveType()) {
               case NUMBER:
                  return ((NumberPrimitive) primitive).value.doubleValue();
               default:
                  return primitive.getValue();
            }
         }
         case VARIABLE: {
            VariableExpr variable = (VariableExpr) expression;
            Typed fallbackExpr = variable.fallback;
            String varPath = path.concat(".var");
            // The fallback is evaluated with null data before the key is looked at, so it is
            // computed even when the lookup succeeds.
            Object fallback = this.evaluate(fallbackExpr, null, varPath.concat("[1]"));
            // With null data, every lookup returns the fallback.
            if (data != null) {
               Object key = this.evaluate(variable.key, data, varPath.concat("[0]"));
               if (key == null) {
                  // A null key maps the whole data through FallbackMapper(18). When that yields
                  // nothing, the fallback is evaluated again and returned.
                  return Optional.of(data).map(new FallbackMapper(18)).orElse(this.evaluate(fallbackExpr, null, varPath.concat("[1]")));
               }

               if (!(key instanceof Number)) {
                  if (!(key instanceof String)) {
                     throw new EvaluableException("var first argument must be null, number, or string");
                  }

                  String keyPath = (String) key;
                  // An empty path returns the data itself.
                  if (keyPath.isEmpty()) {
                     return data;
                  }

                  // walk the dotted path through lists and maps
                  for (String segment : keyPath.split("\\.")) {
                     // Each segment steps one level down: "items.1.price" on
                     // {"items":[{},{"price":5}]} takes the map entry, then list index 1, then the
                     // map entry, giving 5.0. A non-numeric segment on a list throws. A negative
                     // or out-of-range index, a missing key or a non-container value gives null,
                     // which returns the fallback.
                     if (ListWrapper.isList(data)) {
                        ListWrapper wrapper = new ListWrapper(data);
                        int position;
                        try {
                           position = Integer.parseInt(segment);
                        } catch (NumberFormatException e) {
                           throw new EvaluableException(e);
                        }

                        if (position >= 0) {
                           List items = wrapper.items;
                           if (position < items.size()) {
                              data = normalizeNumber(items.get(position));
                           } else {
                              data = null;
                           }
                        } else {
                           data = null;
                        }
                     } else if (data instanceof Map) {
                        data = normalizeNumber(((Map) data).get(segment));
                     } else {
                        data = null;
                     }

                     if (data == null) {
                        return fallback;
                     }
                  }

                  return data;
               }

               // A numeric key is truncated (2.7 gives index 2) and only indexes lists. Maps and
               // out-of-range indexes return the fallback.
               int index = ((Number) key).intValue();
               if (ListWrapper.isList(data)) {
                  ListWrapper wrapper = new ListWrapper(data);
                  if (index >= 0) {
                     List items = wrapper.items;
                     if (index < items.size()) {
                        return normalizeNumber(items.get(index));
                     }
                  }
               }
            }

            return fallback;
         }
         case ARRAY:
            return this.evaluateArray((ArrayNode) expression, data, path);
         default: {
            // The target here is the operation map from the ConcurrentHashMap constructor. An
            // unknown name throws "Undefined operation 'x'", and the path gets ".name" appended
            // for the handler.
            OperationExpr operation = (OperationExpr) expression;
            Map operations = (Map) this.target;
            String name = operation.name;
            PathExpression handler = (PathExpression) operations.get(name);
            if (handler == null) {
               throw new EvaluableException(MessageUtils.concat("Undefined operation '", name, "'"));
            }

            return handler.apply(this, operation.args, data, PathUtils.join(path, ".", name));
         }
      }
   }

   /**
    * Every element is evaluated against the same data, with its index added to the path: "p" gives
    * "p[0]", "p[1]" and so on. The list keeps the element order.
    */
   public ArrayList evaluateArray(ArrayNode array, Object data, String path) throws EvaluableException {
      ArrayList list = new ArrayList<>(array.elements.size());
      int index = 0;

      for (Typed element : (List<Typed>) array.elements) {
         list.add(this.evaluate(element, data, String.format("%s[%d]", path, Integer.valueOf(index))));
         index++;
      }

      return list;
   }

   /**
    * If the toolbar menu is already showing, this reports the panel as closed. Otherwise it asks
    * the callback to prepare panel 0 and reports it opened only if the callback accepts.
    */
   @Override
   public void onPanelOpened(MenuBuilder menu) {
      WindowHolder holder = (WindowHolder)this.target;
      boolean showing = holder.decor.toolbar.isMenuShowing();
      Window.Callback callback = holder.callback;
      // 108 is the support action bar feature id
      if (showing) {
         callback.onPanelClosed(108, menu);
         return;
      }

      if (callback.onPreparePanel(0, null, menu)) {
         callback.onMenuOpened(108, menu);
      }
   }

   /**
    * Reverse of animateIn: scales from 100% to 90%, and the text takes the brand_text_primary
    * color, or 0 if no context is available.
    */
   @Override
   public void animateOut() {
      SessionDetailElementView view = (SessionDetailElementView)this.target;
      View root = view.getBinding().constraintRoot;
      Animation animation = new ScaleAnimation(1.0F, 0.9F, 1.0F, 0.9F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
      animation.setInterpolator(new DecelerateInterpolator());
      animation.setDuration(100L);
      animation.setFillAfter(true);
      root.startAnimation(animation);
      TextView platform = view.getBinding().textViewPlatform;
      Context context = view.getBinding().textViewPlatform.getContext();
      int color = 0;
      if (context != null) {
         Resources.Theme theme = context.getTheme();
         Lazy lazy = AppConfig.lazyInstance;
         color = ColorUtils.resolveColor(theme, ThemeState.current().appTheme, new int[]{R.attr.brand_text_primary}, 0, 0);
      }

      platform.setTextColor(color);
   }

   public ConsumerWrapper(OutputOptions options) {
      this.type = 11;
      this.target = options;
   }

   /**
    * Keeps an unmodifiable view of the map, so evaluate cannot change it, while later changes made
    * through the original map still show through.
    */
   public ConsumerWrapper(ConcurrentHashMap operations) {
      this.type = 3;
      this.target = DesugarCollections.unmodifiableMap(operations);
   }
}
