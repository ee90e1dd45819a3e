/*
 * Builds a ReportMessage held in the instance field of its ForwardingFuture base. Every setter,
 * clear and add first calls ensureMutable and then calls the matching method on the message. The
 * three reads, getItemsList, getItemsCount and getAppVersion, go to the message directly without
 * that call. Values passed in as builders are built at the moment of the call, and only the built
 * message is handed on.
 */
package unnamed;

import android.os.Build;

import java.util.Collections;
import java.util.ArrayList;
import java.util.List;

public final class MessageBuilder extends ForwardingFuture {

    /**
     * Each write casts instance to ReportMessage; an instance of any other type fails with
     * ClassCastException.
     */
    public final void setCount(int i) {
        ensureMutable();
        ((ReportMessage) this.instance).setCount(i);
    }
    /**
     * Clear methods only forward; what a cleared field reads back as is set by ReportMessage.
     */
    public final void clearBuffer() {
        ensureMutable();
        ((ReportMessage) this.instance).clearBuffer();
    }
    public final void setLimit(int i) {
        ensureMutable();
        ((ReportMessage) this.instance).setLimit(i);
    }
    public final void setBody(MessageBody messageBody) {
        ensureMutable();
        ((ReportMessage) this.instance).setBody(messageBody);
    }
    public final void setHeader(UploadEligibilityInfo uploadEligibilityInfo) {
        ensureMutable();
        ((ReportMessage) this.instance).setHeader(uploadEligibilityInfo);
    }
    public final void setTimestamp(long j) {
        ensureMutable();
        ((ReportMessage) this.instance).setTimestamp(j);
    }
    /**
     * The settings builder is built here and the result cast to SettingsMessage, so the report
     * receives a finished message, not the builder.
     */
    public final void setPayload(SettingsMessageBuilder settingsMessageBuilder) {
        ensureMutable();
        ((ReportMessage) this.instance).setPayload((SettingsMessage) settingsMessageBuilder.build());
    }
    public final void setName(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setName(str);
    }
    public final void setLabel(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setLabel(str);
    }
    public final void clearLabel() {
        ensureMutable();
        ((ReportMessage) this.instance).clearLabel();
    }
    public final void setDescription(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setDescription(str);
    }
    public final void clearDescription() {
        ensureMutable();
        ((ReportMessage) this.instance).clearDescription();
    }
    /**
     * Hands the whole list to the message in one call; it accepts only an ArrayList, while
     * addAllValues takes any List.
     */
    public final void addAllItems(ArrayList arrayList) {
        ensureMutable();
        ((ReportMessage) this.instance).addAllItems(arrayList);
    }
    public final void setTitle(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setTitle(str);
    }
    public final void setStatus(int i) {
        ensureMutable();
        ((ReportMessage) this.instance).setStatus(i);
    }
    public final void clearStatus() {
        ensureMutable();
        ((ReportMessage) this.instance).clearStatus();
    }
    public final void addAllValues(List list) {
        ensureMutable();
        ((ReportMessage) this.instance).addAllValues(list);
    }
    public final void setStartTime(long j) {
        ensureMutable();
        ((ReportMessage) this.instance).setStartTime(j);
    }
    public final void setEndTime(long j) {
        ensureMutable();
        ((ReportMessage) this.instance).setEndTime(j);
    }
    public final void setToken(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setToken(str);
    }
    public final void setKey(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setKey(str);
    }
    public final void setDuration(long j) {
        ensureMutable();
        ((ReportMessage) this.instance).setDuration(j);
    }
    public final void setEnabled(boolean z) {
        ensureMutable();
        ((ReportMessage) this.instance).setEnabled(z);
    }
    /**
     * Returns a read-only view of the message's items: changes through it throw
     * UnsupportedOperationException, so items change only through setItem, addItem and removeItem.
     */
    public final List getItemsList() {
        return Collections.unmodifiableList(((ReportMessage) this.instance).getItemsList());
    }
    public final int getItemsCount() {
        return ((ReportMessage) this.instance).getItemsCount();
    }
    /**
     * The record builder is built first and the result stored at index i; the index is not
     * range-checked in this class.
     */
    public final void setItem(int i, ListBuilderWrapper recordMessageBuilder) {
        ensureMutable();
        ((ReportMessage) this.instance).setItem(i, (RecordMessage) recordMessageBuilder.build());
    }
    /**
     * Builds the record builder and passes only the resulting RecordMessage to the message.
     */
    public final void addItem(ListBuilderWrapper recordMessageBuilder) {
        ensureMutable();
        ((ReportMessage) this.instance).addItem((RecordMessage) recordMessageBuilder.build());
    }
    /**
     * Removal by index is forwarded as is; bounds are left to ReportMessage.
     */
    public final void removeItem(int i) {
        ensureMutable();
        ((ReportMessage) this.instance).removeItem(i);
    }
    /**
     * Only the built RecordEntry is passed on; this builder keeps no reference to the
     * RecordEntryBuilder.
     */
    public final void setRecord(RecordEntryBuilder record) {
        ensureMutable();
        ((ReportMessage) this.instance).setRecord((RecordEntry) record.build());
    }
    public final void clearRecords() {
        ensureMutable();
        ((ReportMessage) this.instance).clearRecords();
    }
    public final void setVersion(long j) {
        ensureMutable();
        ((ReportMessage) this.instance).setVersion(j);
    }
    public final void clearVersion() {
        ensureMutable();
        ((ReportMessage) this.instance).clearVersion();
    }
    public final void setSize(long j) {
        ensureMutable();
        ((ReportMessage) this.instance).setSize(j);
    }
    public final void clearSize() {
        ensureMutable();
        ((ReportMessage) this.instance).clearSize();
    }
    public final void clearEnabled() {
        ensureMutable();
        ((ReportMessage) this.instance).clearEnabled();
    }
    public final void setDeviceInfo() {
        String str = Build.MODEL;
        ensureMutable();
        ((ReportMessage) this.instance).setDeviceInfo();
    }
    public final void setDeviceId(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setDeviceId(str);
    }
    public final void setSdkVersion(int i) {
        ensureMutable();
        ((ReportMessage) this.instance).setSdkVersion(i);
    }
    public final void setOs(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setOs(str);
    }
    /**
     * A read: returns the message's value directly, without the ensureMutable step used for
     * writes.
     */
    public final String getAppVersion() {
        return ((ReportMessage) this.instance).getAppVersion();
    }
    public final void setAppVersion(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setAppVersion(str);
    }
    public final void setRegion(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setRegion(str);
    }
    public final void setBuildNumber(long j) {
        ensureMutable();
        ((ReportMessage) this.instance).setBuildNumber(j);
    }
    public final void clearBuildNumber() {
        ensureMutable();
        ((ReportMessage) this.instance).clearBuildNumber();
    }
    public final void setLocale(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setLocale(str);
    }
    public final void setDebug(boolean z) {
        ensureMutable();
        ((ReportMessage) this.instance).setDebug(z);
    }
    public final void setSource(String str) {
        ensureMutable();
        ((ReportMessage) this.instance).setSource(str);
    }
    public final void setSessionId(long j) {
        ensureMutable();
        ((ReportMessage) this.instance).setSessionId(j);
    }
    /**
     * The delegate goes to ForwardingFuture, and the instance field that every method here casts
     * is not assigned in this class.
     */
    public MessageBuilder(DelegateFuture stackTraceStringBuilder) {
        super(stackTraceStringBuilder);
    }
}
