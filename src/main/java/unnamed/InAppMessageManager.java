/*
 * Keeps per-module client state in a map and sends each call to the state of the given module
 * after logging it. Every public method looks that state up and throws StateNotFoundException when
 * the module has none, so a state must be in the map before any call. Entries index their keys by
 * tag name into primary and secondary maps, while overrides, listeners and the active flag sit
 * beside them. Condition work is handed to the state's evaluator. resetState wipes all of this and
 * clears the flag; activate sets it.
 */
package unnamed;

import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public final class InAppMessageManager {

    public final AdRequest client;
    /**
     * Keyed by Module in insertion order; lookups rely on Module's equals and hashCode.
     */
    public final LinkedHashMap states;

    public InAppMessageManager(AdRequest adRequest) {
        this.client = adRequest;
        this.states = new LinkedHashMap();
    }

    // Stores the entry and indexes the keys of its item tree by item type.
    public final void addEntry(TagEntry entry) throws StateNotFoundException {
        // The call is logged before the state check, so a call for an unknown module is still
        // logged before it throws.
        AbstractAndroidBackend.logSimple(this.client.logger(), 0, null, new EntryLogMessage(this, entry, 3), 7);
        ClientState clientState = (ClientState) this.states.get(entry.module);
        if (clientState == null) {
            throw new StateNotFoundException();
        }
        LinkedHashMap primaryIndex = clientState.primaryIndex;
        LinkedHashMap secondaryIndex = clientState.secondaryIndex;
        AbstractAndroidBackend.logSimple(clientState.client.logger(), 0, null, new EntryLogMessage(clientState, entry, 2), 7);
        // Walks the item tree depth-first with an explicit stack: each popped item files the entry
        // key under its name, then pushes its children. For a root A with child B, the sets for
        // both A and B gain the key.
        Stack stack = new Stack();
        Set items = entry.items;
        String key = entry.key;
        stack.addAll((Collection) items);
        while (!stack.isEmpty()) {
            TagItem item = (TagItem) stack.pop();
            TagType type = item.type;
            String name = item.name;
            switch (type) {
                case PRIMARY: {
                    // A missing set is created on first use; a LinkedHashSet keeps insertion order
                    // and ignores a key that is already present.
                    Set keys = (Set) primaryIndex.get(name);
                    if (keys == null) {
                        keys = new LinkedHashSet();
                    }
                    keys.add(key);
                    primaryIndex.put(name, keys);
                    break;
                }
                case SECONDARY: {
                    Set keys = (Set) secondaryIndex.get(name);
                    if (keys == null) {
                        keys = new LinkedHashSet();
                    }
                    keys.add(key);
                    secondaryIndex.put(name, keys);
                    break;
                }
                // Any other type stops the walk: the entry is not stored, but names indexed before
                // it stay indexed.
                default:
                    Errors.noWhenBranchMatched();
                    return;
            }
            stack.addAll(item.children);
        }
        // Stored only after the whole tree is indexed; a later entry with the same key replaces
        // this one, while index sets still hold the key under the old names.
        clientState.entries.put(key, entry);
    }

    public final void putOverride(Module module, String str, JobEventType jobEventType) throws StateNotFoundException {
        // getClass() throws NullPointerException for a null module before anything is logged.
        module.getClass();
        AbstractAndroidBackend.logSimple(this.client.logger(), 0, null, new TaskDispatcher(this, module, str, jobEventType, 24), 7);
        ClientState clientState = (ClientState) this.states.get(module);
        if (clientState != null) {
            // One event type per string; a repeat call overwrites the earlier one.
            clientState.overrides.put(str, jobEventType);
            return;
        }
        throw new StateNotFoundException();
    }

    public final void addListener(Module module, AnalyticsEvent analyticsEvent) throws StateNotFoundException {
        module.getClass();
        analyticsEvent.getClass();
        AbstractAndroidBackend.logSimple(this.client.logger(), 0, null, new DispatchingFunction0(this, module, analyticsEvent, 14), 7);
        ClientState clientState = (ClientState) this.states.get(module);
        if (clientState != null) {
            clientState.listeners.add(analyticsEvent);
            return;
        }
        throw new StateNotFoundException();
    }

    public final void resetState(Module module) throws StateNotFoundException {
        module.getClass();
        AbstractAndroidBackend.logSimple(this.client.logger(), 0, null, new ModuleLogMessage(this, module, 7), 7);
        ClientState clientState = (ClientState) this.states.get(module);
        if (clientState != null) {
            // The state object stays in the map, so later calls for this module still succeed
            // rather than throwing.
            clientState.primaryIndex.clear();
            clientState.secondaryIndex.clear();
            clientState.entries.clear();
            clientState.overrides.clear();
            clientState.listeners.clear();
            clientState.active = false;
            return;
        }
        throw new StateNotFoundException();
    }

    public final TagEntry getEntry(Module module, String str) throws StateNotFoundException {
        module.getClass();
        str.getClass();
        AbstractAndroidBackend.logSimple(this.client.logger(), 0, null, new DispatchingFunction0(this, module, str, 12), 7);
        ClientState clientState = (ClientState) this.states.get(module);
        if (clientState != null) {
            // Null when no entry was stored under this key or the state was reset.
            return (TagEntry) clientState.entries.get(str);
        }
        throw new StateNotFoundException();
    }

    public final boolean isActive(Module module) throws StateNotFoundException {
        module.getClass();
        AbstractAndroidBackend.logSimple(this.client.logger(), 0, null, new ModuleLogMessage(this, module, 6), 7);
        ClientState clientState = (ClientState) this.states.get(module);
        if (clientState != null) {
            return clientState.active;
        }
        throw new StateNotFoundException();
    }

    public final void subscribe(Module module, TriggerSource triggerSource, Set set) throws StateNotFoundException {
        module.getClass();
        triggerSource.getClass();
        set.getClass();
        AbstractAndroidBackend.logSimple(this.client.logger(), 0, null, new TaskDispatcher(this, module, triggerSource, set, 25), 7);
        ClientState clientState = (ClientState) this.states.get(module);
        if (clientState != null) {
            // The subscription is not applied here: the evaluator logs it and hands a
            // SubscriptionTask to its client's task runner.
            ConditionEvaluator evaluator = clientState.evaluator;
            AdRequest evaluatorClient = evaluator.client;
            AbstractAndroidBackend.log(evaluatorClient.logger(), 0, null, null, new SubscriptionLogMessage(evaluator, triggerSource, set, 26), 7);
            evaluatorClient.taskRunner().execute(new SubscriptionTask(triggerSource, evaluator, set, 2));
        } else {
            throw new StateNotFoundException();
        }
    }

    public final void updateConfig(Module module, Map map) throws StateNotFoundException {
        module.getClass();
        map.getClass();
        AbstractAndroidBackend.logSimple(this.client.logger(), 0, null, new DispatchingFunction0(this, module, map, 13), 7);
        ClientState clientState = (ClientState) this.states.get(module);
        if (clientState != null) {
            clientState.evaluator.update(map);
        } else {
            throw new StateNotFoundException();
        }
    }

    public final void evaluateTestCondition(Module module, LinkedHashMap linkedHashMap) throws StateNotFoundException {
        module.getClass();
        AdRequest adRequest = this.client;
        AbstractAndroidBackend.logSimple(adRequest.logger(), 0, null, new DispatchingFunction0(this, module, linkedHashMap, 11), 7);
        ClientState clientState = (ClientState) this.states.get(module);
        if (clientState != null) {
            ConditionEvaluator evaluator = clientState.evaluator;
            AdRequest evaluatorClient = evaluator.client;
            Context context = evaluator.context;
            // Any failure in this path is caught and logged, so for a known module the method does
            // not throw.
            try {
                PendingBatch pendingBatch = InAppRepositoryProvider.getCache(evaluatorClient).pendingBatch;
                // No pending batch, or one without an id, means there is nothing to report, and
                // the method returns quietly.
                if (pendingBatch == null) {
                    return;
                }
                String str = pendingBatch.id;
                if (str == null) {
                    return;
                }
                // The batch id picks which trigger event in the caller's map is reported; without
                // a match, a message is logged and nothing is tracked.
                TriggerEvent triggerEvent = (TriggerEvent) linkedHashMap.get(str);
                if (triggerEvent == null) {
                    AbstractAndroidBackend.log(evaluatorClient.logger(), 0, null, null, new LogMessageSupplier6(8), 7);
                    return;
                }
                // Event properties are the trigger name plus the trigger attributes as JSON under
                // "event_attributes".
                ViewHolderAdapter viewHolderAdapter = new ViewHolderAdapter(21);
                viewHolderAdapter.putEntry("trigger_event", triggerEvent.name);
                JsonObject attributes = BoxingUtils.toJson(triggerEvent.attributes);
                // If the attributes cannot be attached, the error is logged and the event is still
                // tracked with only the trigger name.
                try {
                    SessionConfig sessionConfig = (SessionConfig) viewHolderAdapter.target;
                    if (sessionConfig != null) {
                        sessionConfig.put(attributes, "event_attributes");
                    } else {
                        throw null;
                    }
                } catch (Throwable th) {
                    LogMessageSupplier6 message = new LogMessageSupplier6(viewHolderAdapter, 6);
                    LogTagProvider tag = new LogTagProvider(11);
                    ConsoleLogger.log(LogLevelCodes.of(1), null, tag, message);
                }
                // Records a failed test-condition evaluation, then asks the sync manager to sync
                // using the evaluator's context.
                InAppRepositoryProvider.getStatsTracker(evaluatorClient).track(new InAppEvent("TRIGGER_TEST_INAPP_CONDITION_EVALUATION_FAIL", viewHolderAdapter, EventIds.create(evaluatorClient)));
                InAppRepositoryProvider.getSyncManager(evaluatorClient).sync(context);
            } catch (Throwable th) {
                AbstractAndroidBackend.log(evaluatorClient.logger(), 0, null, null, new LogMessageSupplier6(8), 7);
            }
        } else {
            throw new StateNotFoundException();
        }
    }

    public final void clearListeners(Module module) throws StateNotFoundException {
        module.getClass();
        AbstractAndroidBackend.logSimple(this.client.logger(), 0, null, new ModuleLogMessage(this, module, 3), 7);
        ClientState clientState = (ClientState) this.states.get(module);
        if (clientState != null) {
            // Unlike resetState, the indexes, entries and active flag are kept.
            clientState.overrides.clear();
            clientState.listeners.clear();
        } else {
            throw new StateNotFoundException();
        }
    }

    public final void activate(Module module) throws StateNotFoundException {
        module.getClass();
        AbstractAndroidBackend.logSimple(this.client.logger(), 0, null, new ModuleLogMessage(this, module, 8), 7);
        ClientState clientState = (ClientState) this.states.get(module);
        if (clientState != null) {
            clientState.active = true;
        } else {
            throw new StateNotFoundException();
        }
    }
}
