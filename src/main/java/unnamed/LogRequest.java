/*
 * An immutable value object for one log upload request. It holds wall-clock and uptime timestamps,
 * client info, an optional numeric and named log source, the event list and an optional QoS tier.
 * equals, hashCode and toString cover all seven fields. clientInfo and logEvents are dereferenced
 * directly and must be non-null, while logSource, logSourceName and qosTier may be null.
 */
package unnamed;

import java.util.ArrayList;

public final class LogRequest extends LogRequestBase {
	public final long requestTimeMs;
	public final long requestUptimeMs;
	public final ClientInfo clientInfo;
	public final Integer logSource;
	public final String logSourceName;
	/**
	 * Held by reference, so equality and hash reflect the list's contents at the time of each
	 * call.
	 */
	public final ArrayList logEvents;
	public final QosTier qosTier;

	public LogRequest(long requestTimeMs, long requestUptimeMs, ClientInfo clientInfo, Integer logSource, String logSourceName, ArrayList logEvents, QosTier qosTier) {
		this.requestTimeMs = requestTimeMs;
		this.requestUptimeMs = requestUptimeMs;
		this.clientInfo = clientInfo;
		this.logSource = logSource;
		this.logSourceName = logSourceName;
		this.logEvents = logEvents;
		this.qosTier = qosTier;
	}

	@Override
	public final boolean equals(Object o) {
		if (o == this) {
			return true;
		}
		if (o instanceof LogRequestBase) {
			LogRequest other = (LogRequest) (LogRequestBase) o;
			// Two nullable fields count as equal when both are null. The timestamps are compared
			// first, so a timestamp mismatch returns false before any equals call.
			if (this.requestTimeMs == other.requestTimeMs && this.requestUptimeMs == other.requestUptimeMs && this.clientInfo.equals(other.clientInfo) && (this.logSource == null ? other.logSource == null : this.logSource.equals(other.logSource)) && (this.logSourceName == null ? other.logSourceName == null : this.logSourceName.equals(other.logSourceName)) && this.logEvents.equals(other.logEvents) && (this.qosTier == null ? other.qosTier == null : this.qosTier.equals(other.qosTier))) {
				return true;
			}
		}
		return false;
	}

	@Override
	public final int hashCode() {
		long v = this.requestTimeMs;
		long w = this.requestUptimeMs;
		// Starts from the folded requestTimeMs XOR 1000003, then for each later field multiplies
		// by 1000003 and XORs in that field's hash. Working in long and casting at the end keeps
		// the same low 32 bits as int arithmetic would.
		int hash = (int) ((((long) ((int) ((v >>> 32) ^ v)) ^ 1000003L) * 1000003L ^ ((long) ((int) ((w >>> 32) ^ w)))) * 1000003 ^ this.clientInfo.hashCode());
		Integer num = this.logSource;
		int hashCode;
		// A null logSource contributes 0, and null logSourceName and qosTier do the same below.
		if (num == null) {
			hashCode = 0;
		} else {
			hashCode = num.hashCode();
		}
		int i = (hash * 1000003) ^ hashCode;
		String str = this.logSourceName;
		int hashCode2;
		if (str == null) {
			hashCode2 = 0;
		} else {
			hashCode2 = str.hashCode();
		}
		int result = ((i * 1000003) ^ hashCode2) * 1000003 ^ this.logEvents.hashCode();
		QosTier qos = this.qosTier;
		return result * 1000003 ^ (qos == null ? 0 : qos.hashCode());
	}

	@Override
	public final String toString() {
		// Null optional fields print as the text null.
		return "LogRequest{requestTimeMs=" + this.requestTimeMs + ", requestUptimeMs=" + this.requestUptimeMs + ", clientInfo=" + this.clientInfo + ", logSource=" + this.logSource + ", logSourceName=" + this.logSourceName + ", logEvents=" + this.logEvents + ", qosTier=" + this.qosTier + "}";
	}
}
