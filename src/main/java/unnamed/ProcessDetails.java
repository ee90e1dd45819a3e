/*
 * A value class describing a process by name, pid, importance and a default flag. Equality,
 * hashing and text output all use these four fields.
 */
package unnamed;

public final class ProcessDetails extends ProcessInfo {
    public final String processName;
    public final int pid;
    public final int importance;
    public final boolean defaultProcess;

    public ProcessDetails(int pid, int importance, String processName, boolean defaultProcess) {
        this.processName = processName;
        this.pid = pid;
        this.importance = importance;
        this.defaultProcess = defaultProcess;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ProcessInfo) {
                ProcessInfo processInfo = (ProcessInfo) obj;
                // The name is compared before the numeric fields. If the names differ, the method
                // returns false without checking anything else.
                String otherName = ((ProcessDetails) processInfo).processName;
                if (this.processName.equals(otherName)) {
                    ProcessDetails processDetails = (ProcessDetails) processInfo;
                    if (this.pid == processDetails.pid && this.importance == processDetails.importance && this.defaultProcess == processDetails.defaultProcess) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starting from the name's hash, each step XORs in a value and multiplies by 1000003. The
        // final XOR uses 1231 or 1237, the same values Boolean.hashCode gives for true and false.
        int hash = (((((this.processName.hashCode() ^ 1000003) * 1000003) ^ this.pid) * 1000003) ^ this.importance) * 1000003;
        return (this.defaultProcess ? 1231 : 1237) ^ hash;
    }

    @Override
    public final String toString() {
        return "ProcessDetails{processName=" + this.processName + ", pid=" + this.pid + ", importance=" + this.importance + ", defaultProcess=" + this.defaultProcess + "}";
    }
}
