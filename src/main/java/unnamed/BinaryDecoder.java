/*
 * Reads tagged values from a BinaryReader, where one type byte picks how the next bytes are
 * decoded. Maps and lists recurse into readTypedValue for each element. readString reads the
 * length-prefixed strings used for values and map keys. Elements that decode to null are dropped,
 * not stored.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/** Decodes typed binary values: numbers, booleans, strings, maps, lists and dates. */
public final class BinaryDecoder extends AbstractAndroidBackend {

    public long duration;
    public long[] timestamps;
    public long[] positions;

    /**
     * Known codes: 0 is a double, 1 a boolean, 2 a string, 3 a map ended by a marker, 8 a counted
     * map, 10 a counted list and 11 a date. Any other code returns null, and callers then drop
     * that entry.
     */
    public static Serializable readTypedValue(int valueType, BinaryReader reader) {
        switch (valueType) {
            case 0:
                return Double.longBitsToDouble(reader.readLong());
            case 1:
                // Only a byte equal to 1 gives true; 0, 2 and every other byte give false.
                return reader.readUnsignedByte() == 1;
            case 2:
                return readString(reader);
            case 3:
                HashMap<String, Serializable> map = new HashMap<>();

                // Entries run until an end marker of type 9.
                while (true) {
                    String key = readString(reader);
                    int type = reader.readUnsignedByte();

                    if (type == 9) {
                        return map;
                    }

                    Serializable value = readTypedValue(type, reader);
                    if (value != null) {
                        map.put(key, value);
                    }
                }
            case 4:
            case 5:
            case 6:
            case 7:
            case 9:
            default:
                return null;
            case 8:
                return readMap(reader);
            case 10:
                // The int count gives the initial capacity and the number of elements read, so
                // three elements with one null give a list of size two.
                int listSize = reader.readInt();
                List<Serializable> list = new ArrayList<>(listSize);

                for (int i = 0; i < listSize; i++) {
                    Serializable value = readTypedValue(reader.readUnsignedByte(), reader);
                    if (value != null) {
                        list.add(value);
                    }
                }

                return (Serializable) list;
            case 11:
                // The timestamp is stored as a double and cut to whole milliseconds, so 1234.9
                // becomes Date(1234). The next two bytes belong to the date entry and are skipped.
                Date date = new Date((long) Double.longBitsToDouble(reader.readLong()));
                reader.skipBytes(2);
                return date;
        }
    }

    /**
     * Unlike type 3, this map has an int count up front, so it needs no end marker.
     */
    public static HashMap readMap(BinaryReader reader) {
        int mapSize = reader.readInt();
        HashMap<String, Serializable> map = new HashMap<>(mapSize);

        for (int i = 0; i < mapSize; i++) {
            String key = readString(reader);
            Serializable value = readTypedValue(reader.readUnsignedByte(), reader);
            if (value != null) {
                map.put(key, value);
            }
        }

        return map;
    }

    /**
     * The length is an unsigned short, so strings run from 0 to 65535 bytes. The start offset is
     * saved before skipping, so the string is built from the bytes just passed over, decoded in
     * the platform default charset.
     */
    public static String readString(BinaryReader reader) {
        int strLength = reader.readUnsignedShort();
        int stringOffset = reader.position;
        reader.skipBytes(strLength);
        return new String(reader.data, stringOffset, strLength);
    }

    public BinaryDecoder(Object obj, int kind) {
        super(obj, kind);
    }
}
