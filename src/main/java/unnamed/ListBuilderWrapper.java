/*
 * Builder-style wrapper around the RecordMessage held in the inherited instance field. Getters
 * read directly from that message. Every setter and add method calls copyOnWrite before changing
 * the message, and new mutators need the same order. The items list is returned read-only, so
 * changes must go through addItem or addItemBuilder.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class ListBuilderWrapper extends ForwardingFuture {

    public ListBuilderWrapper(DelegateFuture builder) {
        super(builder);
    }

    public final List getItemsList() {
        // The list is an unmodifiable view, so add or set on it throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(((RecordMessage) this.instance).getItemsList());
    }

    public final int getItemCount() {
        return ((RecordMessage) this.instance).getItemCount();
    }

    public final MarketData getItemAt(int index) {
        return ((RecordMessage) this.instance).getItemAt(index);
    }

    public final void addItem(MarketData marketData) {
        copyOnWrite();
        ((RecordMessage) this.instance).addItem(marketData);
    }

    public final void addItemBuilder(Builder builder) {
        // The builder is built at this call and the resulting MarketData is added.
        copyOnWrite();
        ((RecordMessage) this.instance).addItem((MarketData) builder.build());
    }

    public final void setCount(int i) {
        copyOnWrite();
        ((RecordMessage) this.instance).setCount(i);
    }

    public final String getLabel() {
        return ((RecordMessage) this.instance).getLabel();
    }

    public final void setLabel(String str) {
        copyOnWrite();
        ((RecordMessage) this.instance).setLabel(str);
    }

    public final long getFirstTimestamp() {
        return ((RecordMessage) this.instance).getFirstTimestamp();
    }

    public final long getLastTimestamp() {
        return ((RecordMessage) this.instance).getLastTimestamp();
    }

    public final void setFirstTimestamp(long timestamp) {
        copyOnWrite();
        ((RecordMessage) this.instance).setFirstTimestamp(timestamp);
    }

    public final boolean hasFlag() {
        return ((RecordMessage) this.instance).hasFlag();
    }

    public final void setLastTimestamp(long timestamp) {
        copyOnWrite();
        ((RecordMessage) this.instance).setLastTimestamp(timestamp);
    }

    public final boolean isActive() {
        return ((RecordMessage) this.instance).isActive();
    }

    public final long getTotal() {
        return ((RecordMessage) this.instance).getTotal();
    }
}
