/*
 * Read-only view of one recorded event: its name, category, timestamps, start and end times,
 * count, operation and span names, attributes and error info.
 */
package unnamed;

public interface EventInfo {
   EventName getEventName();

   EventTimestamp getEventTimestamp();

   MethodType getOperationType();

   long getStartTime();

   int getEventCount();

   String getOperationName();

   EventAttributes getAttributes();

   String getSpanName();

   long getEndTime();

   ErrorInfo getErrorInfo();

   EventCategory getEventCategory();
}
