/*
 * Collects in-app campaign stat events in memory and writes them to storage on flush. Each record
 * method logs, maps its reason to a stat key where needed, and reaches enqueue through
 * enqueueWithDefaults. enqueue groups events by campaign id and then by key under the shared lock,
 * but only while the stats config is enabled. flush encodes the whole pending map as one JSON
 * tree, stores it as a single StatsRecord and clears the map; when stats are disabled it clears
 * without storing. Every record method except processBatch also calls trackDeliveryFailure with
 * the key and campaign id.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;

public final class OfflineSyncQueue {
    public final SdkHost host;
    /**
     * Campaign id to CampaignStats, whose stats map holds one event list per stat key.
     */
    public final HashMap pendingByKey;
    /**
     * Guards pendingByKey in both enqueue and flush.
     */
    public final Object lock;

    public OfflineSyncQueue(SdkHost host) {
        host.getClass();
        this.host = host;
        pendingByKey = new HashMap<>();
        lock = new Object();
    }

    public static void enqueueWithDefaults(OfflineSyncQueue queue, CampaignContext campaignContext, String key, String trackTime, List eventParams, int i) {
        // Bit 4 selects the current time, bit 8 an empty parameter list
        if ((i & 4) != 0) {
            trackTime = TimeUtils.currentTimestamp();
        }
        if ((i & 8) != 0) {
            eventParams = CollectionsKt.emptyList();
        }
        // Callers pass 12 to get both defaults, while recordEventWithKey passes 8 with its own
        // timestamp; without these bits a null time or list fails enqueue's null checks.
        queue.enqueue(campaignContext, key, trackTime, eventParams);
    }

    public static void recordEventWithKey(OfflineSyncQueue queue, IncomingEvent event, String key) {
        // Taken before the checks and logging, so the timestamp marks the moment of the call.
        String timestamp = TimeUtils.currentTimestamp();
        queue.getClass();
        event.getClass();
        CampaignMeta meta = event.meta;
        SdkHost sdkHost = queue.host;
        LogDispatcher.log(sdkHost.logger(), 0, null, null, new EventLogMessage(queue, event, key, 13), 7);
        CampaignContext campaignContext = meta.campaignContext;
        // Events without a campaign context are logged but neither queued nor reported.
        if (campaignContext == null) {
            return;
        }
        enqueueWithDefaults(queue, campaignContext, key, timestamp, null, 8);
        InAppTrackingUtils.trackDeliveryFailure(sdkHost, key, meta.campaignId);
    }

    public final boolean isEnabled() {
        final SdkHost sdkHost = host;

        // The flag is read on every call, so a config change takes effect at the next enqueue or
        // flush.
        boolean value = sdkHost.config().statsConfig.enabled;

        LogMessageSupplier20 logMessageSupplier = new LogMessageSupplier20(this, value, 1);
        LogDispatcher.log(sdkHost.logger(), 0, null, null, logMessageSupplier, 7);
        return value;
    }

    public final void recordWithKey(Campaign2 campaign, String key) {
        campaign.getClass();
        FeeDetailsClickListener feeDetailsClickListener = new FeeDetailsClickListener(11, this, campaign, key);
        LogDispatcher.log(host.logger(), 0, null, null, feeDetailsClickListener, 7);
        CampaignContext campaignMeta = campaign.context;
        enqueueWithDefaults(this, campaignMeta, key, null, null, 12);
        InAppTrackingUtils.trackDeliveryFailure(host, key, campaign.campaignId);
    }

    public final void recordIfMapped(Campaign2 campaign, NudgeSkipReason skipReason) {
        skipReason.getClass();
        FeeDetailsClickListener feeDetailsClickListener = new FeeDetailsClickListener(this, campaign, skipReason, 12);
        LogDispatcher.log(host.logger(), 0, null, null, feeDetailsClickListener, 7);
        // Only skip reasons present in CAMPAIGN_KEYS are recorded; any other reason returns after
        // logging.
        String key = (String) StatKeyMaps.CAMPAIGN_KEYS.get(skipReason);
        if (key == null) return;
        CampaignContext campaignMeta = campaign.context;
        enqueueWithDefaults(this, campaignMeta, key, null, null, 12);
        InAppTrackingUtils.trackDeliveryFailure(host, key, campaign.campaignId);
    }

    public final void enqueue(CampaignContext campaignContext, String key, String trackTime, List eventParams) {
        campaignContext.getClass();
        trackTime.getClass();
        eventParams.getClass();
        // Checking isEnabled inside the lock keeps the check and the insert together relative to
        // flush.
        synchronized (lock) {
            if (isEnabled()) {
                CampaignStats stats = (CampaignStats) pendingByKey.get(campaignContext.campaignId);
                InAppStatEvent event = new InAppStatEvent(trackTime, eventParams);
                // The first event for a campaign creates its stats with a one-key map; later
                // events append to the key's list or start a new one.
                if (stats == null) {
                    ArrayList list = CollectionsKt.O(new InAppStatEvent[]{event});
                    LinkedHashMap map = AttributeMaps.linkedMapOf(new Pair(key, list));
                    CampaignStats created = new CampaignStats(map);
                    pendingByKey.put(campaignContext.campaignId, created);
                } else {
                    List list = (List) stats.stats.get(key);
                    if (list == null) {
                        ArrayList events = new ArrayList();
                        events.add(event);
                        stats.stats.put(key, events);
                    } else {
                        list.add(event);
                    }
                }
            }
        }
    }

    public final void flush(Context context) {
        context.getClass();
        // Holding the lock across encode, store and clear keeps an event enqueued meanwhile from
        // being cleared unstored.
        synchronized (lock) {
        try {
            boolean enabled = isEnabled();
            HashMap pending = this.pendingByKey;
            if (!enabled) {
                CrashLogAction crashLogAction = new CrashLogAction(this, 24);
                LogDispatcher.log(host.logger(), 0, null, null, crashLogAction, 7);
                pending.clear();
                return;
            }
            if (pending.isEmpty()) return;
            pending.getClass();
            ParcelWriter.serializerFor(StringCompanion.INSTANCE);
            MapAdapter serializer = ParcelWriter.mapSerializer(StringKeySerializer.INSTANCE, CampaignStats.Companion.serializer());
            // Encodes the campaign id to CampaignStats map as one JSON tree.
            JsonTree root = (JsonTree) LazyHolder2.firstLazy.encodeToTree(serializer, pending);
            LogMessageSupplier22 logMessageSupplier = new LogMessageSupplier22(this, root, 0);
            LogDispatcher.log(host.logger(), 0, null, null, logMessageSupplier, 7);
            // An empty tree is not stored, but the pending map is still cleared below.
            if (!root.content.isEmpty()) {
                final CallbackAdapter instance = Analytics2.shared;
                StorageHandle storageHandle = Analytics2.storageFor(context, host);
                // One record per flush carries the current time, a new request id and the whole
                // tree.
                StatsRecord storageItem = new StatsRecord(-1L, TimeUtils.currentTimeMillis(), AndroidUtils2.newRequestId(), root, 2);
                storageHandle.getClass();
                storageHandle.store.insert(storageItem);
            }
            pending.clear();
        } catch (Throwable t) {
            CrashLogAction crashLogAction = new CrashLogAction(this, 27);
            LogDispatcher.log(host.logger(), 1, t, null, crashLogAction, 4);
        }
        }
    }

    public final void processBatch(ArrayList events, NudgeSkipReason reason) {
        reason.getClass();
        CrashLogAction crashLogAction = new CrashLogAction(this, 29);
        LogDispatcher.log(host.logger(), 0, null, null, crashLogAction, 7);
        int size = events.size();
        int i = 0;
        // The key depends only on reason, so an unmapped reason returns at the first event; an
        // event without campaign context returns at that point, keeping earlier events and
        // skipping later ones.
        while (i < size) {
            IncomingEvent next = (IncomingEvent) events.get(i);
            i++;
            LogMessageSupplier18 logSupplier = new LogMessageSupplier18(this, next, reason, 1);
            LogDispatcher.log(host.logger(), 0, null, null, logSupplier, 7);
            String eventKey = (String) StatKeyMaps.BATCH_KEYS.get(reason);
            if (eventKey == null) {
                LogDispatcher.log(host.logger(), 0, null, null, new QueueLogMessage(this, 0), 7);
                return;
            }
            CampaignMeta meta = next.meta;
            CampaignContext campaignMeta = meta.campaignContext;
            if (campaignMeta == null) {
                LogDispatcher.log(host.logger(), 0, null, null, new QueueLogMessage(this, 1), 7);
                return;
            }
            enqueueWithDefaults(this, campaignMeta, eventKey, null, null, 12);
        }
    }

    public final void recordWithMapping(IncomingEvent event, NudgeSkipReason mapping) {
        CampaignMeta meta = event.meta;
        mapping.getClass();

        LogMessageSupplier18 logMessageSupplier = new LogMessageSupplier18(this, event, mapping, 0);
        LogDispatcher.log(host.logger(), 0, null, null, logMessageSupplier, 7);
        // Unmapped reasons and events without a campaign context are only logged.
        String eventName = (String) StatKeyMaps.EVENT_KEYS.get(mapping);
        if (eventName == null) return;
        CampaignContext campaignContext = meta.campaignContext;
        if (campaignContext == null) return;
        enqueueWithDefaults(this, campaignContext, eventName, null, null, 12);
        InAppTrackingUtils.trackDeliveryFailure(host, eventName, meta.campaignId);
    }
}
