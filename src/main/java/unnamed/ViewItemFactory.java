/*
 * Appends reader or extractor objects to a caller's list, one kind per selector passed to
 * addItems. Each object is configured from the instance fields enabled, flags, host, count and
 * position. Two static caches supply optional extractors for selectors 4 and 15, and selector 11
 * fills adapterState on first use and keeps it afterwards. The fields must be set before addItems,
 * since branches read them at call time. Selector 13, negative values and values above 21 add
 * nothing.
 */
package unnamed;

import java.util.ArrayList;

public final class ViewItemFactory {

    /**
     * Shared zero-length array, so a fresh one need not be allocated each time.
     */
    public static final int[] EMPTY_INTS;
    /**
     * Each cache is built once per class load around a loader with its own number; addItems asks
     * them for an extractor, which may be null.
     */
    public static final EncryptedPreferences cachedItemsA = new EncryptedPreferences(new ExtractorLoader(11));
    public static final EncryptedPreferences cachedItemsB = new EncryptedPreferences(new ExtractorLoader(12));
    public RegularImmutableList adapterState;
    /**
     * Read inverted: when enabled is false, selectors 6, 8, 11 and 16 pass an extra bit or value
     * to their reader.
     */
    public boolean enabled;
    /**
     * Only bits 0 and 1 are read, and only by selector 8.
     */
    public int flags;
    public BackgroundStyler host;
    /**
     * count feeds the FrameReader of selector 14, and position feeds the SizedReader of selector
     * 20.
     */
    public int count;
    public int position;

    static {
        EMPTY_INTS = new int[0];
    }

    public final void addItems(int i, ArrayList arraylist) {
        int j = 2;
        switch(i) {
            default:
                break;

            case 0: // '\0'
                arraylist.add(new ContainerClipper(0));
                return;

            case 1: // '\001'
                arraylist.add(new ContainerClipper(1));
                return;

            case 2: // '\002'
                arraylist.add(new CallbackState());
                return;

            case 3: // '\003'
                arraylist.add(new SimpleReader());
                return;

            case 4: // '\004'
                Object[] obj = new Object[1];
                obj[0] = Integer.valueOf(0);
                // Passes a single Integer 0 to the cache; when no extractor comes back, a
                // FallbackReader is added so the list still grows by one.
                u74 extractor = cachedItemsA.createExtractor(obj);
                if (extractor != null) {
                    arraylist.add(extractor);
                } else {
                    arraylist.add(new FallbackReader());
                }
                break;

            case 5: // '\005'
                arraylist.add(new BlockInflateCallback());
                break;

            case 6: // '\006'
                Object obj1 = MatroskaReaderState.DEFAULT;
                BackgroundStyler backgroundstyler = host;
                int k;
                // The second argument is 2 when enabled is false and 0 otherwise.
                if (!enabled)
                    k = j;
                else
                    k = 0;
                arraylist.add(new MatroskaReaderState(backgroundstyler, k));
                break;

            case 7: // '\007'
                arraylist.add(new BasicReader());
                return;

            case 8: // '\b'
                obj1 = FlagReader.DEFAULT;
                BackgroundStyler backgroundstyler1 = host;
                int ml;
                int j1;
                // For FlagReader, flag bit 0 gives 64, bit 1 gives 128 and enabled false gives 32;
                // for example, flags 3 with enabled false gives 224.
                if ((flags & 1) != 0)
                    k = 64;
                else
                    k = 0;
                if ((flags & 2) != 0)
                    k |= 0x80;
                if (!enabled)
                    ml = 32;
                else
                    ml = 0;
                arraylist.add(new FlagReader(backgroundstyler1, ml | k));
                backgroundstyler1 = host;
                // FlagParser uses other bits: flag bit 0 gives 32, bit 1 gives 128 and enabled
                // false gives 16; the same example gives 176.
                if ((flags & 1) != 0)
                    k = 32;
                else
                    k = 0;
                if ((flags & 2) != 0)
                    k |= 0x80;
                if (!enabled)
                    j1 = 16;
                else
                    j1 = 0;
                arraylist.add(new FlagParser(backgroundstyler1, k | j1));
                return;
    
            case 9: // '\t'
                arraylist.add(new ContainerClipper(2));
                return;
    
            case 10: // '\n'
                arraylist.add(new PacketReader());
                return;
    
            case 11: // '\013'
                // Filled only once, with the empty list, and reused on later calls on this
                // instance.
                if (adapterState == null) {
                    Object obj2 = s16.b;
                    adapterState = RegularImmutableList.EMPTY;
                }
                k = !enabled ? 1 : 0;
                BackgroundStyler backgroundstyler3 = host;
                // StreamReader receives, in order, the inverted enabled value, host, a fresh Clock
                // at 0 and a DocCallback wrapping adapterState with 20.
                Clock clock = new Clock(0L);
                Object obj3 = DocCallback.DEFAULT;
                RegularImmutableList state = adapterState;
                DocCallback callback = new DocCallback(state, 20);
                Object obj5 = new StreamReader(k, backgroundstyler3, clock, callback);
                arraylist.add(obj5);
                return;
    
            case 12: // '\f'
                // Before the ChunkReader is added, its state is reset to 0 and its offsets and
                // track index are set to -1.
                obj5 = new ChunkReader();
                ((ChunkReader) (obj5)).state = 0;
                ((ChunkReader) (obj5)).startOffset = -1L;
                ((ChunkReader) (obj5)).trackIndex = -1;
                ((ChunkReader) (obj5)).endOffset = -1L;
                arraylist.add(obj5);
                return;
    
            case 14: // '\016'
                int i1 = count;
                arraylist.add(new FrameReader(i1));
                return;
    
            case 15: // '\017'
                // Unlike selector 4, nothing is added when the cache yields null.
                u74 optionalExtractor = cachedItemsB.createExtractor();
                if (optionalExtractor != null) {
                    arraylist.add(optionalExtractor);
                }
                break;

            case 16: // '\020'
                // Uses the same inverted enabled value as selector 11, paired with host.
                obj5 = new IndexedReader(!enabled ? 1 : 0, host);
                arraylist.add(obj5);
                return;

            case 17: // '\021'
                // Selectors 17 and 19 differ only in the first FrameReader argument, 1 versus 0;
                // selectors 18 and 21 differ in the same way through TypedReader.
                obj5 = new FrameReader(1, (byte) 0);
                arraylist.add(obj5);
                return;
                
            case 18: // '\022'
                obj5 = new TypedReader(1);
                arraylist.add(obj5);
                return;
    
            case 19: // '\023'
                obj5 = new FrameReader(0, (byte) 0);
                arraylist.add(obj5);
                return;
    
            case 20: // '\024'
                k = position;
                obj5 = new SizedReader(k);
                arraylist.add(obj5);
                return;
    
            case 21: // '\025'
                obj5 = new TypedReader(0);
                arraylist.add(obj5);
                return;
        }
    }

}
