/*
 * Parcelable wrapper around a Bundle that reads a currency string and a numeric value by key and
 * iterates through CurrencyBundleIterator. When parcelled, it writes a new Bundle built from the
 * held one as field 2, between a header start and finish.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Iterator;

public final class CurrencyBundle extends ParcelableBase implements Iterable {
    public static final Parcelable.Creator<CurrencyBundle> CREATOR = new IndexedCreator(13);
    public final Bundle bundle;

    public CurrencyBundle(Bundle bundle) {
        super(0);
        this.bundle = bundle;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here is handed back to finishHeader once the field has been
        // written.
        int start = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeBundle(parcel, 2, toBundle());
        ParcelWriter.finishHeader(parcel, start);
    }

    public final Bundle toBundle() {
        // The result is a separate Bundle object, so callers who add or remove keys do not change
        // the held bundle.
        return new Bundle(this.bundle);
    }

    public final Object getByKey(String str) {
        return this.bundle.get(str);
    }

    @Override
    public final Iterator iterator() {
        return new CurrencyBundleIterator(this);
    }

    public final String getCurrency() {
        return this.bundle.getString("currency");
    }

    public final Double getDoubleValue() {
        // Bundle.getDouble returns 0.0 for a missing key, so this never returns null.
        return Double.valueOf(this.bundle.getDouble("value"));
    }

    @Override
    public final String toString() {
        return this.bundle.toString();
    }
}
