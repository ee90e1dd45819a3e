/*
 * A value holder for one flag saying whether the condition evaluator is enabled, with equality,
 * hashing and a readable string all derived from that flag.
 */
package unnamed;

    public final class KmmModuleStatus {
        public final boolean isConditionEvaluatorEnabled;

        public KmmModuleStatus(boolean isConditionEvaluatorEnabled) {
            this.isConditionEvaluatorEnabled = isConditionEvaluatorEnabled;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) return true;
            if (other instanceof KmmModuleStatus) {
                return this.isConditionEvaluatorEnabled == ((KmmModuleStatus) other).isConditionEvaluatorEnabled;
            }
            return false;
        }

        @Override
        public final int hashCode() {
            boolean result = this.isConditionEvaluatorEnabled;
            // 1231 and 1237 are the values Boolean.hashCode returns for true and false, so equal
            // instances hash alike.
            return (result ? 1231 : 1237);
        }

        @Override
        public final String toString() {
            // Produces text such as KmmModuleStatus(isConditionEvaluatorEnabled=true), with the
            // closing parenthesis appended as a char.
            return CurrencyFormatter.concatBoolChar(new StringBuilder("KmmModuleStatus(isConditionEvaluatorEnabled="), this.isConditionEvaluatorEnabled, ')');
        }
    }
