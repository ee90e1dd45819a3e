/*
 * Parcelable configuration ordered by versionCode, holding split info entries and split names. The
 * constructor indexes the entries by name in a TreeMap, which equals and toString use, while
 * writeToParcel writes the array as given. The names array is sorted at construction.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;
import java.util.Collection;
import java.util.TreeMap;

public final class SplitConfiguration extends ParcelableBase implements Comparable {
    public static final Parcelable.Creator<SplitConfiguration> CREATOR = new CreatorFactory(14);
    public final int versionCode;
    public final FlagValue[] splitInfos;
    /**
     * Keyed by FlagValue.name; when two entries share a name the later one replaces the earlier
     * here, but both stay in splitInfos.
     */
    public final TreeMap splitMap;
    public final String[] splitNames;

    public SplitConfiguration(int i, FlagValue[] splitInfoArr, String[] strArr) {
        super(0);
        this.versionCode = i;
        this.splitInfos = splitInfoArr;
        this.splitMap = new TreeMap<>();
        // A null splitInfoArr throws NullPointerException in this loop.
        for (FlagValue splitInfo : splitInfoArr) {
            this.splitMap.put(splitInfo.name, splitInfo);
        }
        this.splitNames = strArr;
        if (strArr != null) {
            // Sorts the caller's array in place, so equals can compare names with Arrays.equals
            // whatever order they were passed in.
            Arrays.sort(strArr);
        }
    }

    @Override
    public final int compareTo(Object obj) {
        // Negative, zero or positive as this version is lower, equal or higher; e.g. 3 against 5
        // gives -2.
        return this.versionCode - ((SplitConfiguration) obj).versionCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof SplitConfiguration)) {
            return false;
        }
        SplitConfiguration other = (SplitConfiguration) obj;
        // Compares the name-keyed map, not splitInfos, so input order and duplicate names in the
        // array do not affect equality.
        if (this.versionCode != other.versionCode || !ObjectsHelper.equal(this.splitMap, other.splitMap) || !Arrays.equals(this.splitNames, other.splitNames)) {
            return false;
        }
        return true;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Configuration(");
        sb.append(this.versionCode);
        sb.append(", (");
        // Entries print in name order because TreeMap iterates sorted keys; each item is followed
        // by ", ", e.g. version 2 with names a and b ends "(a, b, ))".
        for (FlagValue splitInfo : (Collection<FlagValue>) this.splitMap.values()) {
            sb.append(splitInfo);
            sb.append(", ");
        }
        sb.append("), (");
        String[] strArr = this.splitNames;
        if (strArr != null) {
            for (int i = 0; i < strArr.length; i++) {
                sb.append(strArr[i]);
                sb.append(", ");
            }
        } else {
            sb.append("null");
        }
        return sb.append("))").toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // Field ids 2, 3 and 4 carry versionCode, the raw splitInfos array and splitNames; the
        // header opened here is closed at the end with the returned position.
        int n = ParcelWriter.beginObjectHeader(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.versionCode);
        ParcelWriter.writeTypedArray(parcel, 3, this.splitInfos, i);
        ParcelWriter.writeStringArray(parcel, 4, this.splitNames);
        ParcelWriter.finishObjectHeader(parcel, n);
    }
}
