/*
 * Holds one of several unrelated object shapes in nine untyped fields; the constructor chooses the
 * shape and records it in viewType. The shapes are layout bindings for list rows and trade
 * screens, a settings reader backed by a cache and a parser, an event uploader, and a blank
 * builder for a single log event. The static bind methods inflate a layout and look up each
 * required child in order, then either build a binding or report the first missing ID.
 * loadCachedSettings and getSettings work on the settings shape. upload works on the uploader
 * shape: it runs storage steps through TransactionRunner.execute, groups pending events by
 * transport name, sends them over HTTP with redirects, and records the outcome. What each field
 * holds depends on the constructor, not on its name.
 */
package unnamed;

import androidx.viewbinding.ViewBinding;
import com.google.android.datatransport.runtime.backends.BackendResponse;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.EmptyStateView;
import com.taldaria.wazirx.views.custom.NestedScrollview;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeListHeader;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeTerminal;

import java.util.Objects;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class ViewBinder implements ViewBinding {
    /**
     * Tags which constructor built the instance, with a distinct value from 0 to 9 for each
     * constructor, and so tells readers what the nine Object fields hold.
     */
    public final int viewType;
    /**
     * Holds the root view in the layout shapes, a Context in the settings and uploader shapes, and
     * the event time as a Long in the builder shape.
     */
    public Object rootView;
    public Object backendRegistry;
    public Object scheduler;
    public Object settingsParser;
    public Object executor;
    public Object dataStore;
    public Object timeSource;
    public Object cachedSettings;
    public Object settingsTask;

    /**
     * Settings shape (viewType 8). cachedSettings becomes an AtomicReference seeded with defaults
     * built from the clock, and settingsTask becomes an AtomicReference holding a fresh
     * TaskCompletionSource. The other fields keep the collaborators: executor is the settings
     * cache read by loadCachedSettings, and settingsParser is the parser.
     */
    public ViewBinder(Context context, SettingsQuery query, ConfigSource clock, TaggedHolder parser, MultiRoleDispatcher cache, SettingsFetcher fetcher, CollectionGate gate) {
        this.viewType = 8;
        AtomicReference reference = new AtomicReference<>();
        this.cachedSettings = reference;
        this.settingsTask = new AtomicReference<>(new TaskCompletionSource());
        this.rootView = context;
        this.backendRegistry = query;
        this.scheduler = clock;
        this.settingsParser = parser;
        this.executor = cache;
        this.dataStore = fetcher;
        this.timeSource = gate;
        // getSettings returns these defaults until something replaces the value held in the
        // reference.
        reference.set(SettingsDefaults.create(clock));
    }

    /**
     * Layout shape (viewType 0). Like the other view constructors, it only stores each view, and
     * which field a given view lands in differs from one constructor to the next.
     */
    public ViewBinder(ConstraintLayout root, ConstraintLayout header, EmptyStateView emptyStateView, ConstraintLayout content, TextView titleView, RecyclerView recyclerView, Toolbar toolbar, TextViewPlus actionView, EditText input) {
        this.viewType = 0;
        this.rootView = root;
        this.backendRegistry = header;
        this.scheduler = emptyStateView;
        this.settingsParser = content;
        this.executor = titleView;
        this.dataStore = recyclerView;
        this.timeSource = toolbar;
        this.cachedSettings = actionView;
        this.settingsTask = input;
    }

    public ViewBinder(ConstraintLayout root, View firstView, TextView firstText, TextViewPlus firstIcon, TextView secondText, TextViewPlus secondIcon, TextView thirdText, View secondView, View thirdView) {
        this.viewType = 6;
        this.rootView = root;
        this.backendRegistry = firstView;
        this.executor = firstText;
        this.cachedSettings = firstIcon;
        this.settingsParser = secondText;
        this.scheduler = secondIcon;
        this.dataStore = thirdText;
        this.timeSource = secondView;
        this.settingsTask = thirdView;
    }

    public ViewBinder(ConstraintLayout root, TextView titleView, LinearLayout container, TextViewPlus firstIcon, TextViewPlus secondIcon, ConstraintLayout content, TextViewPlus thirdIcon, TextViewPlus fourthIcon, ImageView imageView) {
        this.viewType = 7;
        this.rootView = root;
        this.executor = titleView;
        this.settingsParser = container;
        this.cachedSettings = firstIcon;
        this.scheduler = secondIcon;
        this.backendRegistry = content;
        this.dataStore = thirdIcon;
        this.timeSource = fourthIcon;
        this.settingsTask = imageView;
    }

    public ViewBinder(ConstraintLayout root, EmptyStateView emptyStateView, ConstraintLayout container, NestedScrollview scrollView, SwipeRefreshLayout refreshLayout, RecyclerView recyclerView, ConstraintLayout content, TradeListHeader listHeader, TradeTerminal terminal) {
        this.viewType = 2;
        this.rootView = root;
        this.scheduler = emptyStateView;
        this.backendRegistry = container;
        this.executor = scrollView;
        this.timeSource = refreshLayout;
        this.dataStore = recyclerView;
        this.settingsParser = content;
        this.cachedSettings = listHeader;
        this.settingsTask = terminal;
    }

    /**
     * Uploader shape (viewType 9), used by upload. backendRegistry is the backend pool, and
     * dataStore is the store whose execute runs each storage step. scheduler is the helper that
     * reschedules retries. timeSource and cachedSettings are the wall and uptime clocks stamped on
     * the metrics event, and settingsTask is the store passed to the metrics query.
     */
    public ViewBinder(Context context, TransportBackendPool backendPool, TransactionRunner runner, ModuleHelper helper, Executor taskExecutor, TransactionRunner store, TimeProvider clock, TimeProvider uptimeClock, TransactionRunner metricsStore) {
        super();
        this.viewType = 9;
        this.rootView = context;
        this.backendRegistry = backendPool;
        this.settingsParser = runner;
        this.scheduler = helper;
        this.executor = taskExecutor;
        this.dataStore = store;
        this.timeSource = clock;
        this.cachedSettings = uptimeClock;
        this.settingsTask = metricsStore;
    }

    public ViewBinder(ConstraintLayout root, TextView apiCount, ConstraintLayout container, TextView cityTitle, TextViewPlus deviceIcon, TextView deviceNameTitle, TextViewPlus accessory, TextView lastActiveTitle, View separator) {
        this.viewType = 4;
        this.rootView = root;
        this.executor = apiCount;
        this.backendRegistry = container;
        this.settingsParser = cityTitle;
        this.cachedSettings = deviceIcon;
        this.scheduler = deviceNameTitle;
        this.dataStore = accessory;
        this.timeSource = lastActiveTitle;
        this.settingsTask = separator;
    }

    public ViewBinder(ConstraintLayout root, ConstraintLayout header, AppCompatSpinner spinner, ConstraintLayout content, ConstraintLayout firstRow, TextView firstText, ConstraintLayout secondRow, TextView secondText, TextView thirdText) {
        this.viewType = 5;
        this.rootView = root;
        this.backendRegistry = header;
        this.scheduler = spinner;
        this.settingsParser = content;
        this.dataStore = firstRow;
        this.executor = firstText;
        this.timeSource = secondRow;
        this.cachedSettings = secondText;
        this.settingsTask = thirdText;
    }

    public ViewBinder(LinearLayout root, EmptyStateView emptyStateView, View headerSeparator, RelativeLayout listContainer, TextView priceLabel, TextView timeLabel, TextView volumeLabel, RecyclerView tradesList, LinearLayout optionBackground) {
        this.viewType = 3;
        this.rootView = root;
        this.scheduler = emptyStateView;
        this.backendRegistry = headerSeparator;
        this.settingsParser = listContainer;
        this.executor = priceLabel;
        this.timeSource = timeLabel;
        this.cachedSettings = volumeLabel;
        this.dataStore = tradesList;
        this.settingsTask = optionBackground;
    }

    /**
     * Blank shape (viewType 1). upload uses it as a per-event builder: its fields are filled one
     * by one and then checked before a log entry is made from them.
     */
    public ViewBinder() {
        this.viewType = 1;
    }

    /**
     * Inflates the active-session row without attaching it to parent, then looks up each required
     * child in layout order. missingId is set before every lookup, so a null result falls through
     * to the shared error path carrying the ID that failed. For example, if device_name_title is
     * absent, the message names that resource and no later child is looked up. The inflated root
     * is cast to ConstraintLayout, so the layout's root must be that type.
     */
    public static ActiveSessionItemBinding bindActiveSession(LayoutInflater inflater, ViewGroup parent) {
        String resourceName;
        int missingId = 0;
        View view = inflater.inflate(R.layout.list_item_active_session, parent, false);
        missingId = R.id.api_count;
        TextView apiCount = (TextView) ViewFinder.findChild(view, R.id.api_count);
        if(apiCount == null) {
        }
        else {
            ConstraintLayout root = (ConstraintLayout)view;
            missingId = R.id.city_title;
            TextView cityTitle = (TextView) ViewFinder.findChild(view, R.id.city_title);
            if(cityTitle == null) {
            }
            else {
                missingId = R.id.device_icon_image_view;
                TextViewPlus deviceIcon = (TextViewPlus) ViewFinder.findChild(view, R.id.device_icon_image_view);
                if(deviceIcon == null) {
                }
                else {
                    missingId = R.id.device_name_title;
                    TextView deviceNameTitle = (TextView) ViewFinder.findChild(view, R.id.device_name_title);
                    if(deviceNameTitle == null) {
                    }
                    else {
                        missingId = R.id.item_accessory;
                        TextViewPlus accessory = (TextViewPlus) ViewFinder.findChild(view, R.id.item_accessory);
                        if(accessory == null) {
                        }
                        else {
                            missingId = R.id.item_background;
                            ConstraintLayout background = (ConstraintLayout) ViewFinder.findChild(view, R.id.item_background);
                            if(background == null) {
                            }
                            else {
                                missingId = R.id.item_text_container;
                                ConstraintLayout textContainer = (ConstraintLayout) ViewFinder.findChild(view, R.id.item_text_container);
                                if(textContainer == null) {
                                }
                                else {
                                    missingId = R.id.last_active_title;
                                    TextView lastActiveTitle = (TextView) ViewFinder.findChild(view, R.id.last_active_title);
                                    if(lastActiveTitle == null) {
                                    }
                                    else {
                                        missingId = R.id.separator;
                                        View separator = ViewFinder.findChild(view, R.id.separator);
                                        if(separator == null) {
                                        }
                                        else {
                                            return new ActiveSessionItemBinding(root, apiCount, root, cityTitle, deviceIcon, deviceNameTitle, accessory, lastActiveTitle, separator);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a child lookup returned null; Errors.fail receives the readable
        // resource name, and the method returns null after it.
        resourceName = view.getResources().getResourceName(missingId);
        StringBuilder message = new StringBuilder();
        message.append("Missing required view with ID: ");
        message.append(resourceName);
        Errors.fail(message.toString());
        return null;
    }

    /**
     * Runs the same lookup chain for the trades fragment and ends in the viewType 3 constructor.
     * The inflated root must be a LinearLayout, and the first null child stops the chain, with
     * that child's ID in the error message.
     */
    public static ViewBinder bindTrades(LayoutInflater inflater, ViewGroup parent) {
        String resourceName;
        int missingId = 0;
        View view = inflater.inflate(R.layout.fragment_trading_trades, parent, false);
        missingId = R.id.empty_state_view;
        EmptyStateView emptyStateView = (EmptyStateView) ViewFinder.findChild(view, R.id.empty_state_view);
        if(emptyStateView == null) {
        }
        else {
            missingId = R.id.header_separator;
            View headerSeparator = ViewFinder.findChild(view, R.id.header_separator);
            if(headerSeparator == null) {
            }
            else {
                missingId = R.id.list_container;
                RelativeLayout listContainer = (RelativeLayout) ViewFinder.findChild(view, R.id.list_container);
                if(listContainer == null) {
                }
                else {
                    missingId = R.id.trades_header_price_label;
                    TextView priceLabel = (TextView) ViewFinder.findChild(view, R.id.trades_header_price_label);
                    if(priceLabel == null) {
                    }
                    else {
                        missingId = R.id.trades_header_time_label;
                        TextView timeLabel = (TextView) ViewFinder.findChild(view, R.id.trades_header_time_label);
                        if(timeLabel == null) {
                        }
                        else {
                            missingId = R.id.trades_header_volume;
                            TextView volumeLabel = (TextView) ViewFinder.findChild(view, R.id.trades_header_volume);
                            if(volumeLabel == null) {
                            }
                            else {
                                missingId = R.id.trades_list;
                                RecyclerView tradesList = (RecyclerView) ViewFinder.findChild(view, R.id.trades_list);
                                if(tradesList == null) {
                                }
                                else {
                                    missingId = R.id.trading_option_bg;
                                    LinearLayout optionBackground = (LinearLayout) ViewFinder.findChild(view, R.id.trading_option_bg);
                                    if(optionBackground == null) {
                                    }
                                    else {
                                        return new ViewBinder(((LinearLayout)view), emptyStateView, headerSeparator, listContainer, priceLabel, timeLabel, volumeLabel, tradesList, optionBackground);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        resourceName = view.getResources().getResourceName(missingId);
        StringBuilder message = new StringBuilder();
        message.append("Missing required view with ID: ");
        message.append(resourceName);
        Errors.fail(message.toString());
        return null;
    }

    /**
     * Joins the prefix and the JSON text, then writes the result only when debug level (3) is
     * loggable for the tag. The string is built either way.
     */
    public static void logSettingsJson(String prefix, JSONObject json) {
        String message = Strings.builderOf(prefix).append(json.toString()).toString();
        if(Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", message, null);
        }
    }

    /**
     * Returns cached settings or null. SKIP_CACHE_LOOKUP skips the read entirely. A missing cache
     * entry, expired settings, or a failure before the settings are accepted all give null.
     * IGNORE_CACHE_EXPIRATION keeps settings whose expiry time has passed.
     */
    public CrashSettings loadCachedSettings(CachePolicy policy) {
        CrashSettings result = null;
        try {
            if(CachePolicy.SKIP_CACHE_LOOKUP.equals(policy)) {
                return null;
            }

            // The settings shape keeps the cache in executor. On any other shape this cast throws,
            // and the catch below turns that into a logged null.
            JSONObject json = ((MultiRoleDispatcher)this.executor).readCachedSettings();
            if(json == null) {
                if(Log.isLoggable("FirebaseCrashlytics", 3)) {
                    Log.d("FirebaseCrashlytics", "No cached settings data found.", null);
                }

                return null;
            }

            CrashSettings settings = ((TaggedHolder)this.settingsParser).parseSettings(json);
            ViewBinder.logSettingsJson("Loaded cached settings: ", json);
            ConfigSource clock = ((ConfigSource)this.scheduler);
            clock.getClass();
            long now = System.currentTimeMillis();
            if(!CachePolicy.IGNORE_CACHE_EXPIRATION.equals(policy)) {
                // Expiry is checked against the system wall clock. With expiresAtMillis 1000 and
                // now 1500 the settings are dropped, while expiresAtMillis equal to now still
                // counts as valid.
                if(settings.expiresAtMillis < now) {
                    if(Log.isLoggable("FirebaseCrashlytics", 2)) {
                        Log.v("FirebaseCrashlytics", "Cached settings have expired.", null);
                    }

                    return null;
                }
            }

            // From here on a failure still hands back the parsed settings
            result = settings;
            if(Log.isLoggable("FirebaseCrashlytics", 2)) {
                Log.v("FirebaseCrashlytics", "Returning cached settings.", null);
            }

            return settings;
        }
        catch(Exception e) {
            Log.e("FirebaseCrashlytics", "Failed to get cached settings", e);
            return result;
        }
    }

    /**
     * Reads the current value of the reference set up by the settings constructor. On the layout
     * shapes cachedSettings holds a view, so the cast throws ClassCastException.
     */
    public CrashSettings getSettings() {
        return ((CrashSettings)((AtomicReference)this.cachedSettings).get());
    }

    /**
     * Drains the pending events for one request. Each pass asks the store whether events remain,
     * loads a batch and sends it. On a transient error it persists the batch, schedules a retry
     * and stops; otherwise it cleans the batch up and loops. When nothing remains pending, the
     * completion step records the largest wait the backend asked for. attempt is used only to
     * number the rescheduled retry.
     */
    public void upload(UploadRequest request, int attempt) {
        // When present, extras add a client-metrics event to each batch and also carry the
        // redirect URL and API key parsed further down.
        byte[] extras = request.extras;
        TransactionRunner store = ((TransactionRunner)this.dataStore);
        TransportBackendPool backendPool = ((TransportBackendPool)this.backendRegistry);
        // A null backend does not stop the loop: each batch gets a fatal response in the send
        // block, so it goes through cleanup rather than retry.
        TransportBackend backend = backendPool.getBackend(request.backendName);
        if(BackendResponse.Status.OK == null) {
            Errors.fail("Null status");
            return;
        }

        // Largest wait asked for by any successful response in this run; it is passed to both the
        // retry step and the completion step.
        long nextRequestMillis = 0;
        while(true) {
            // The two PendingQuery calls differ only in their final argument. The first result is
            // used as a Boolean, the second as the batch of stored events.
            boolean hasPending = (Boolean)store.execute(new PendingQuery(this, request, 0));
            if(!hasPending) {
                break;
            }

            Iterable events = (Iterable)store.execute(new PendingQuery(this, request, 1));
            // An empty batch ends the method here, before the completion step at the end.
            if(!events.iterator().hasNext()) {
                return;
            }

            BackendResponse response;
            // Labeled so that malformed extras can leave with a fatal response and go straight to
            // status handling, skipping the HTTP call.
            send: {
                if(backend == null) {
                    TransportLog.debug(request, "Uploader", "Unknown backend for %s, deleting event batch for it...");
                    response = BackendResponse.fatalError();
                }
                else {
                    ArrayList encodedEvents = new ArrayList();
                    for(Object stored: events) {
                        encodedEvents.add(((StoredEvent)stored).event);
                    }

                    // Adds one event named GDT_CLIENT_METRICS. Its payload is the stored client
                    // metrics encoded as proto, it is stamped with both clocks, and the backend
                    // decorates it before it joins the batch.
                    if(extras != null) {
                        TransactionRunner metricsStore = ((TransactionRunner)this.settingsTask);
                        Objects.requireNonNull(metricsStore);
                        ClientMetrics metrics = (ClientMetrics)store.execute(new MetricsQuery(metricsStore, 0));
                        ListItemHeaderBinding metricsEvent = new ListItemHeaderBinding(0);
                        metricsEvent.metadata = new HashMap();
                        metricsEvent.eventMillis = ((TimeProvider)this.timeSource).getTime();
                        metricsEvent.uptimeMillis = ((TimeProvider)this.cachedSettings).getTime();
                        metricsEvent.transportName = "GDT_CLIENT_METRICS";
                        PayloadEncoding protoEncoding = new PayloadEncoding("proto");
                        metrics.getClass();
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // An IOException while encoding is ignored, so the payload holds whatever
                        // bytes were written, possibly none.
                        try {
                            com.google.android.datatransport.runtime.ProtoEncoderDoNotUse.encode(metrics, stream);
                        }
                        catch(IOException ignored) {
                        }

                        byte[] metricsBytes = stream.toByteArray();
                        metricsEvent.payload = new EncodedPayload(protoEncoding, metricsBytes);
                        encodedEvents.add(((CctTransportBackend)backend).decorate(metricsEvent.build()));
                    }

                    CctTransportBackend cctBackend = (CctTransportBackend)backend;
                    // Group events by transport name
                    HashMap byTransport = new HashMap();
                    int count = encodedEvents.size();
                    int index;
                    for(index = 0; index < count; ++index) {
                        EncodedEvent event = (EncodedEvent)encodedEvents.get(index);
                        String transportName = event.transportName;
                        // Events named A, B, A give {A: [e1, e3], B: [e2]}, and each group keeps
                        // batch order. HashMap gives no fixed order between groups.
                        if(!byTransport.containsKey(transportName)) {
                            ArrayList group = new ArrayList();
                            group.add(event);
                            byTransport.put(transportName, group);
                        }
                        else {
                            ((List)byTransport.get(transportName)).add(event);
                        }
                    }

                    ArrayList requests = new ArrayList();
                    for(Object item: byTransport.entrySet()) {
                        Map.Entry entry = (Map.Entry)item;
                        // The device fields for each request come only from the first event of its
                        // group, and both timestamps are read once per group.
                        EncodedEvent first = (EncodedEvent)((List)entry.getValue()).get(0);
                        long wallTime = cctBackend.wallClock.getTime();
                        long uptime = cctBackend.uptimeClock.getTime();
                        LogSourceInfo sourceInfo = new LogSourceInfo(ProviderType.ANDROID_FIREBASE, new AndroidClientInfo(first.getInteger("sdk-version"), first.getString("model"), first.getString("hardware"), first.getString("device"), first.getString("product"), first.getString("os-uild"), first.getString("manufacturer"), first.getString("fingerprint"), first.getString("locale"), first.getString("country"), first.getString("mcc_mnc"), first.getString("application_build")));
                        Integer sourceId;
                        String sourceName;
                        // A numeric transport name becomes the source ID and any other name
                        // becomes the source name. For example, "1000" gives sourceId 1000 and no
                        // name, while GDT_CLIENT_METRICS gives a null ID and that name.
                        try {
                            sourceId = Integer.parseInt((String)entry.getKey());
                            sourceName = null;
                        }
                        catch(NumberFormatException ignore) {
                            sourceId = null;
                            sourceName = (String)entry.getKey();
                        }

                        ArrayList logEvents = new ArrayList();
                        for(Object eventItem: ((List)entry.getValue())) {
                            EncodedEvent event = (EncodedEvent)eventItem;
                            byte[] secondExtras = event.secondExtras;
                            EncodedPayload payload = event.payload;
                            PayloadEncoding encoding = payload.encoding;
                            byte[] bytes = payload.bytes;
                            ViewBinder eventBuilder;
                            // Proto bytes go into executor, and JSON payloads are decoded as UTF-8
                            // into dataStore. Any other encoding is logged at warn level and the
                            // event is left out of the request.
                            if(encoding.equals(new PayloadEncoding("proto"))) {
                                eventBuilder = new ViewBinder();
                                eventBuilder.executor = bytes;
                            }
                            else if(encoding.equals(new PayloadEncoding("json"))) {
                                String json = new String(bytes, Charset.forName("UTF-8"));
                                eventBuilder = new ViewBinder();
                                eventBuilder.dataStore = json;
                            }
                            else {
                                String tag = TransportLog.tag("CctTransportBackend");
                                if(Log.isLoggable(tag, 5)) {
                                    Log.w(tag, "Received event of unsupported encoding " + encoding + ". Skipping...");
                                }

                                continue;
                            }

                            // eventMillis, uptimeMillis and the time zone offset go into rootView,
                            // scheduler and timeSource, the three properties checked further down.
                            eventBuilder.rootView = event.eventMillis;
                            eventBuilder.scheduler = event.uptimeMillis;
                            String offset = (String)event.metadata.get("tz-offset");
                            // A missing tz-offset entry means an offset of 0. A non-numeric entry
                            // throws NumberFormatException out of upload.
                            eventBuilder.timeSource = offset == null ? 0L : Long.valueOf(offset).longValue();
                            eventBuilder.cachedSettings = new NetworkConnectionInfo(NetworkConnectionType.forNumber(event.getInteger("net-type")), MobileSubtype.forNumber(event.getInteger("mobile-subtype")));
                            Integer code = event.code;
                            if(code != null) {
                                eventBuilder.backendRegistry = code;
                            }

                            Integer productId = event.productId;
                            if(productId != null) {
                                ExperimentId experimentId = new ExperimentId(productId.intValue());
                                eventBuilder.settingsParser = new ExperimentInfo(new ExperimentIdWrapper(experimentId), ExperimentSource.EVENT_OVERRIDE);
                            }

                            byte[] firstExtras = event.firstExtras;
                            // The extension payload is built only when at least one of the two
                            // extras arrays exists; an absent one stays null inside it.
                            if(firstExtras != null || secondExtras != null) {
                                if(firstExtras == null) {
                                    firstExtras = null;
                                }

                                byte[] secondPart = secondExtras != null ? secondExtras : null;
                                eventBuilder.settingsTask = new ExtensionPayload(firstExtras, secondPart);
                            }

                            // Collects the names of unset required properties, for example "
                            // eventTimeMs eventUptimeMs" when both times are null. Any missing
                            // property reports a failure and ends upload without cleanup or the
                            // completion step.
                            String missing = ((eventBuilder.rootView == null) ? " eventTimeMs" : "");
                            if(eventBuilder.scheduler == null) {
                                missing = missing.concat(" eventUptimeMs");
                            }

                            if(eventBuilder.timeSource == null) {
                                missing = missing.concat(" timezoneOffsetSeconds");
                            }

                            if(!missing.isEmpty()) {
                                IndexedAction.fail("Missing required properties:" + missing);
                                return;
                            }

                            // Optional values stay null when unset: the code, the experiment, the
                            // extensions, and whichever of bytes or JSON the encoding did not
                            // fill.
                            logEvents.add(new LogEventEntry(((Long)eventBuilder.rootView).longValue(), ((Integer)eventBuilder.backendRegistry), ((ExperimentInfo)eventBuilder.settingsParser), ((Long)eventBuilder.scheduler).longValue(), ((byte[])eventBuilder.executor), ((String)eventBuilder.dataStore), ((Long)eventBuilder.timeSource).longValue(), ((NetworkConnectionInfo)eventBuilder.cachedSettings), ((ExtensionPayload)eventBuilder.settingsTask)));
                        }

                        requests.add(new LogRequest(wallTime, uptime, sourceInfo, sourceId, sourceName, logEvents, QosTier.DEFAULT));
                    }

                    // The batch holds one request per transport group.
                    LogBatch batch = new LogBatch(((List)requests));
                    URL endpoint = cctBackend.endpoint;
                    String apiKey;
                    // Without extras, the default endpoint is used with no API key. With extras, a
                    // URL found in them replaces the endpoint, and their API key, if any, goes
                    // with the request. Malformed extras raise IllegalArgumentException and
                    // produce a fatal response.
                    if(extras != null) {
                        try {
                            RedirectInfo redirectInfo = RedirectInfo.parse(extras);
                            apiKey = redirectInfo.apiKey;
                            if(apiKey == null) {
                                apiKey = null;
                            }

                            String url = redirectInfo.url;
                            if(url != null) {
                                endpoint = CctTransportBackend.parseUrl(url);
                            }
                        }
                        catch(IllegalArgumentException e) {
                            response = BackendResponse.fatalError();
                            break send;
                        }
                    }
                    else {
                        apiKey = null;
                    }

                    try {
                        TransportRequest config = new TransportRequest(endpoint, batch, apiKey);
                        TaggedDispatcher dispatcher = new TaggedDispatcher(cctBackend, 20);
                        // Follows redirects with at most five requests in total. After sends one
                        // to five, attemptsLeft drops to 4, 3, 2, 1 and 0, and the loop stops
                        // earlier as soon as a response carries no redirect. After the fifth send,
                        // that last response is used even if it was itself a redirect.
                        int attemptsLeft = 5;
                        TransportResponse httpResponse;
                        while(true) {
                            httpResponse = dispatcher.sendRequest(config);
                            URL redirect = httpResponse.redirectUrl;
                            if(redirect != null) {
                                TransportLog.debug(redirect, "CctTransportBackend", "Following redirect to: %s");
                                config = new TransportRequest(redirect, (LogBatch) config.payload, config.apiKey);
                            }
                            else {
                                config = null;
                            }

                            if(config == null || (--attemptsLeft) < 1) {
                                break;
                            }
                        }

                        int statusCode = httpResponse.code;
                        // 200 means OK, carrying the server's next-request wait, and 400 means an
                        // invalid payload. Other codes below 500, except 0x194, are fatal, and
                        // that includes 0. Codes of 500 and above, 0x194, and an IOException all
                        // count as transient.
                        if(statusCode == 200) {
                            response = BackendResponse.ok(httpResponse.nextRequestMillis, null);
                        }
                        else if(statusCode < 500 && statusCode != 0x194) {
                            if(statusCode == 400) {
                                response = BackendResponse.invalidPayload();
                            }
                            else {
                                response = BackendResponse.fatalError();
                            }
                        }
                        else {
                            response = BackendResponse.transientError();
                        }
                    }
                    catch(IOException e) {
                        TransportLog.error("CctTransportBackend", "Could not make request to the backend", e);
                        response = BackendResponse.transientError();
                    }
                }
            }

            // A transient error ends the method. The batch goes to PersistOnRetry with the current
            // wait, a new upload is scheduled with attempt + 1, and the completion step is not
            // run.
            BackendResponse.Status status = response.getStatus();
            if(status == BackendResponse.Status.TRANSIENT_ERROR) {
                store.execute(new PersistOnRetry(this, events, request, nextRequestMillis));
                ((ModuleHelper)this.scheduler).scheduleUpload(request, attempt + 1, true);
                return;
            }

            // Every outcome that is not transient, fatal included, hands the batch to
            // CleanupAction mode 9 before any status-specific step. After a fatal response nothing
            // more is done, and the loop checks for pending events again.
            store.execute(new CleanupAction(9, this, events));
            if(status == BackendResponse.Status.OK) {
                // Keeps the largest wait seen: after responses asking for 3000 ms and then 1000
                // ms, nextRequestMillis is 3000.
                nextRequestMillis = Math.max(nextRequestMillis, response.getNextRequestWaitMillis());
                if(extras != null) {
                    // Runs only when extras were present, that is, when a metrics event went out
                    // with this batch.
                    store.execute(new MultiPurposeCallback(this, 8));
                }
            }
            else if(status == BackendResponse.Status.INVALID_PAYLOAD) {
                // Counts events per transport name, so names A, A, B give {A: 2, B: 1}. The counts
                // are then passed to CleanupAction mode 10.
                HashMap counts = new HashMap();
                for(Object stored: events) {
                    String transportName = ((StoredEvent)stored).event.transportName;
                    if(!counts.containsKey(transportName)) {
                        counts.put(transportName, 1);
                    }
                    else {
                        counts.put(transportName, ((Integer)counts.get(transportName)).intValue() + 1);
                    }
                }

                store.execute(new CleanupAction(10, this, counts));
            }
        }

        // Reached only when no pending events remain; records the request together with the
        // largest wait seen.
        store.execute(new CompletionAction(this, request, nextRequestMillis));
    }

    @Override
    public View getRoot() {
        return (View)this.rootView;
    }
}
