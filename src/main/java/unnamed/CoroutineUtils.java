/*
 * Three groups of static helpers. The remember helpers compare keys with the composer's changed
 * checks and store a new holder with updateRememberedValue when a key changed or the slot still
 * holds ComposerConstants.EMPTY. runSideEffect and createScope act on the same composer, which
 * these helpers take as Composer and cast to ComposerImpl2; rememberCoroutineWithKeys takes
 * ComposerImpl2 directly. toPlainObject turns a JSON element tree into maps, lists and scalars by
 * recursion. beginTraceChain and endTraceChain open and close nested platform trace sections, and
 * are meant to be paired with the same segment on the same thread.
 */
package unnamed;

import android.os.Trace;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class CoroutineUtils {
    public static final RememberSentinel SENTINEL = new RememberSentinel();

    /**
     * Builds a CoroutineRememberHolder from the composer's coroutine context and the block only
     * when changed(key) reports a new key or nothing is remembered yet; otherwise the stored
     * holder stays. The holder lives only in the remembered slot, since the method returns
     * nothing.
     */
    public static final void rememberCoroutine(Composer composer, Object key, Function2 block) {
        CoroutineContext context = ((ComposerImpl2) composer).coroutineContext;
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        boolean changed = composerImpl2.changed(key);
        Object value = composerImpl2.rememberedValue();
        if (changed || value == ComposerConstants.EMPTY) {
            value = new CoroutineRememberHolder(context, block);
            composerImpl2.updateRememberedValue(value);
        }
    }

    public static final void runSideEffect(Function0 block, Composer composer) {
        ILayoutNode node = ((ComposerImpl2) composer).changeListWriter.changeList.operations;
        node.push(SideEffectPriority.SIDE_EFFECT);
        SideEffectRunner.write(node, 0, block);
    }

    public static final void rememberCoroutineWithKeys(Object key1, Object key2, Function2 block, ComposerImpl2 composerImpl2) {
        CoroutineContext context = composerImpl2.coroutineContext;
        // The non-short-circuit | makes changed run for both keys on every call; with || the key2
        // comparison would be skipped whenever key1 changed.
        boolean changed = composerImpl2.changed(key1) | composerImpl2.changed(key2);
        Object value = composerImpl2.rememberedValue();
        if (changed || value == ComposerConstants.EMPTY) {
            value = new CoroutineRememberHolder(context, block);
            composerImpl2.updateRememberedValue(value);
        }
    }

    /**
     * Each key is passed to changed in order and the results are ORed, so every key is compared
     * even after one reports a change. With an empty keys array nothing can change, so a
     * FunctionHolder is stored only while the slot is EMPTY.
     */
    public static final void rememberFunctions(Object[] keys, Function1 block, Composer composer) {
        boolean changed = false;
        for (Object obj : Arrays.copyOf(keys, keys.length)) {
            changed |= ((ComposerImpl2) composer).changed(obj);
        }
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        Object value = composerImpl2.rememberedValue();
        if (changed || value == ComposerConstants.EMPTY) {
            composerImpl2.updateRememberedValue(new FunctionHolder(block));
        }
    }

    public static final void rememberFunction(Object obj, Function1 block, Composer composer) {
        ComposerImpl2 composerImpl2 = (ComposerImpl2) composer;
        boolean changed = composerImpl2.changed(obj);
        Object value = composerImpl2.rememberedValue();
        if (changed || value == ComposerConstants.EMPTY) {
            value = new FunctionHolder(block);
            composerImpl2.updateRememberedValue(value);
        }
    }

    /**
     * Combines the composer's coroutine context with the given context in a ContextScopeImpl; each
     * call creates a new scope object.
     */
    public static final CoroutineScope createScope(kotlin.coroutines.g context, Composer composer) {
        return new ContextScopeImpl(((ComposerImpl2) composer).coroutineContext, context);
    }

    /**
     * Converts recursively: an object becomes a HashMap from member name to converted value, an
     * array becomes an ArrayList in element order, JsonNull becomes null, a primitive becomes a
     * Boolean, Double or String, and any other element kind falls back to its toString text. The
     * HashMap does not keep member order.
     */
    public static Serializable toPlainObject(JsonElement2 jsonElement) {
        if (jsonElement instanceof JsonObjectElement) {
            HashMap map = new HashMap();
            JsonObjectElement jsonObject = jsonElement.getAsJsonObject();
            // Walks the member key set with the map's own iterator, reads each member name from
            // nextNode, then looks the member up again by that name.
            Iterator it = ((LinkedKeySet) jsonObject.members.keySet()).iterator();
            while (true) {
                LinkedMapIterator linkedMapIterator = (LinkedMapIterator) it;
                if (!linkedMapIterator.hasNext()) {
                    return map;
                }
                String string = (String) linkedMapIterator.nextNode().value;
                map.put(string, toPlainObject(jsonObject.get(string)));
            }
        } else {
            if (!(jsonElement instanceof JsonArray2)) {
                if (jsonElement instanceof JsonNull) {
                    return null;
                }
                if (!(jsonElement instanceof JsonPrimitive2)) {
                    return jsonElement.toString();
                }
                JsonPrimitive2 primitive = jsonElement.getAsJsonPrimitive();
                if (primitive.value instanceof Boolean) {
                    return primitive.getAsBoolean();
                }
                if (primitive.value instanceof Number) {
                    // Every number is widened to double, so 3 comes back as 3.0 and integers above
                    // 2^53 can lose precision.
                    return primitive.getAsNumber().doubleValue();
                }
                return primitive.getAsString();
            }
            ArrayList arrayList = new ArrayList();
            ArrayList elements = jsonElement.getAsJsonArray().elements;
            int size = elements.size();
            int i = 0;
            while (i < size) {
                Object obj = elements.get(i);
                i++;
                arrayList.add(toPlainObject((JsonElement2) obj));
            }
            return arrayList;
        }
    }

    /**
     * Opens sections from the outermost segment inward. A segment with no parent, or one owned by
     * another thread, opens two sections, its label then its section name; otherwise the parent
     * chain is opened first and this segment adds one section. For a root and one child on the
     * current thread that gives label(root), name(root), name(child): three sections.
     */
    public static void beginTraceChain(TraceSegment traceSegment) {
        if (isWrongThread(traceSegment) || ((TraceSegmentImpl) traceSegment).parent == null) {
            Trace.beginSection(((TraceSegmentImpl) traceSegment).label);
            beginTraceSegment(traceSegment);
        } else {
            beginTraceChain(((TraceSegmentImpl) traceSegment).parent);
            beginTraceSegment(traceSegment);
        }
    }

    /**
     * Mirrors beginTraceChain: each non-root segment closes one section and recurses to its
     * parent, and the root, or a segment from another thread, closes two. For the root-and-child
     * example that ends one plus two, matching the three begun.
     */
    public static void endTraceChain(TraceSegment traceSegment) {
        if (isWrongThread(traceSegment) || ((TraceSegmentImpl) traceSegment).parent == null) {
            Trace.endSection();
            Trace.endSection();
        } else {
            Trace.endSection();
            endTraceChain(((TraceSegmentImpl) traceSegment).parent);
        }
    }

    public static boolean isWrongThread(TraceSegment traceSegment) {
        return ((TraceSegmentImpl) traceSegment).thread != Thread.currentThread();
    }

    public static void beginTraceSegment(TraceSegment traceSegment) {
        String str = ((TraceSegmentImpl) traceSegment).sectionName;
        AtomicReference activeTrace = TraceRegistry.ACTIVE;
        // Trace section names are limited to 127 characters
        if (str.length() > 127) {
            // A 200-character section name is opened as its first 127 characters.
            str = str.substring(0, 127);
        }
        Trace.beginSection(str);
    }
}
