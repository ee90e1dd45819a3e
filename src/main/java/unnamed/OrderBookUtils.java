/*
 * Static helpers with no shared state among them, apart from the factory. One group reads
 * selection anchors from a MapperHolder, where offsets come back as two ints packed into a long
 * and split into high and low 32 bits. Another combines IntCallback varargs, and the last gives
 * out components from a lazily created shared ComponentFactory.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class OrderBookUtils {
    public static ComponentFactory cachedFactory;

    /**
     * The crossed flag is true only for CrossedState.CROSSED, and it decides which half of each
     * packed range findLevelAt reads.
     */
    public static final Selection2 toSnapshot(ApiRequest3 apiRequest3, OffsetMapper offsetMapper) {
        CrossedState crossedState = apiRequest3.getCrossStatus();
        MapperHolder mapperHolder = (MapperHolder) apiRequest3.currentInfo;
        boolean z = crossedState == CrossedState.CROSSED;
        return new Selection2(findLevelAt(mapperHolder, z, true, offsetMapper), findLevelAt(mapperHolder, z, false, offsetMapper), z);
    }

    /**
     * Picks the anchor for the handle being moved: i3 is its offset (the start offset when
     * isStartHandle) and i5 is the other handle's offset. The line and boundary values are lazies,
     * evaluated only if a branch reads them.
     */
    public static final AnchorInfo adjustCursor(ApiRequest3 apiRequest3, MapperHolder mapperHolder, AnchorInfo anchorInfo) {
        LazyInitMode lazyInitMode = LazyInitMode.NONE;
        int i = mapperHolder.startOffset;
        int i2 = mapperHolder.endOffset;
        boolean z = apiRequest3.isStartHandle;
        int i3 = z ? i : i2;
        ValueMapper valueMapper = (ValueMapper) mapperHolder.layoutResult;
        int i4 = mapperHolder.previousOffset;
        Lazy lazyStandardMode = LazyKt.a(lazyInitMode, new LogMessageSupplier24(mapperHolder, i3, 6));
        int i5 = z ? i2 : i;
        Lazy lazyStandardMode2 = LazyKt.a(lazyInitMode, new BoundaryResolver(mapperHolder, i3, i5, apiRequest3, lazyStandardMode));
        // Any selectable other than id 1 takes the boundary result straight away.
        if (1L != anchorInfo.selectableId) {
            return (AnchorInfo) lazyStandardMode2.getValue();
        }
        // A handle still at its previous offset keeps the given anchor.
        if (i3 == i4) {
            return anchorInfo;
        }
        int line = valueMapper.layout.lineForOffset(i4);
        // Moving onto a different line from the previous offset takes the boundary result.
        if (((Number) lazyStandardMode.getValue()).intValue() != line) {
            return (AnchorInfo) lazyStandardMode2.getValue();
        }
        int i6 = anchorInfo.offset;
        long i7 = valueMapper.wordBoundary(i6);
        // A previous offset of -1 enters this block. Otherwise the block is entered for a move in
        // the direction the test selects: the crossed state, recomputed from start versus end, is
        // XORed with isStartHandle to choose the test. For the start handle with start < end, the
        // test is i3 < i4, a move toward lower offsets.
        if (i4 == -1 || i3 != i4
                && ((i < i2 ? CrossedState.NOT_CROSSED : i > i2 ? CrossedState.CROSSED : CrossedState.COLLAPSED) == CrossedState.CROSSED ^ z ? i3 < i4 : i3 > i4)) {
            int i8 = PackedSize.companionMarker;
            // An anchor offset equal to neither packed word end gives the plain anchor at i3; one
            // equal to either end takes the boundary result.
            if (i6 != ((int) (i7 >> 32)) && i6 != ((int) (i7 & 4294967295L))) {
                return mapperHolder.anchorAt(i3);
            }
            return (AnchorInfo) lazyStandardMode2.getValue();
        }
        return mapperHolder.anchorAt(i3);
    }

    public static final AnchorInfo findLevelAt(MapperHolder mapperHolder, boolean z, boolean z2, OffsetMapper offsetMapper) {
        long j;
        int i = mapperHolder.startOffset;
        int i2 = mapperHolder.endOffset;
        long d = offsetMapper.rangeAt(mapperHolder, z2 ? i : i2);
        // The high 32 bits are used when exactly one of crossed and start is true, otherwise the
        // low bits. For the start handle when not crossed, the high half is used.
        if (z ^ z2) {
            int i3 = PackedSize.companionMarker;
            j = d >> 32;
        } else {
            int i4 = PackedSize.companionMarker;
            j = d & 4294967295L;
        }
        return mapperHolder.anchorAt((int) j);
    }

    /**
     * Keeps the selectable id and re-reads the direction from the layout at offset i.
     */
    public static final AnchorInfo rebuildCursor(AnchorInfo anchorInfo, MapperHolder mapperHolder, int i) {
        return new AnchorInfo(((ValueMapper) mapperHolder.layoutResult).directionAt(i), i, anchorInfo.selectableId);
    }

    /**
     * No callbacks gives an EmptyCallback, and one callback is returned as it is. Two or more are
     * wrapped in a CallbackOwner over the list view of the array.
     */
    public static IntCallback combine(IntCallback... intCallbackArr) {
        List asList = Arrays.asList(intCallbackArr);
        if (asList.isEmpty()) {
            return new EmptyCallback();
        }
        if (asList.size() == 1) {
            return (IntCallback) asList.get(0);
        }
        return new CallbackOwner(asList);
    }

    /**
     * The factory is created on the first call to either synchronized method, and each call asks
     * it to create from the given config.
     */
    public static synchronized Component getOrCreateInstance(ComponentConfig componentConfig) {
        if (cachedFactory == null) {
            cachedFactory = new ComponentFactory(0);
        }
        return (Component) cachedFactory.create(componentConfig);
    }

    public static synchronized Component getDefault() {
        return getOrCreateInstance(new ComponentConfig());
    }
}
