package unnamed;

import com.taldaria.wazirx.views.travel_rule.SelectTravelRuleProviderActivity;

import kotlin.jvm.functions.Function0;

/**
 * Supplies the title (case 0) or the other field's title (any other case) from the
 * activity's intent extras, or an empty string when the extra is missing.
 */
public final class TravelRuleTitleProvider implements Function0<String> {
        /**
         * 0 reads the title extra. Every other value reads the other-field title extra.
         */
        public final int which;
        public final SelectTravelRuleProviderActivity activity;

        public TravelRuleTitleProvider(SelectTravelRuleProviderActivity travelRuleProviderActivity, int which) {
            this.which = which;
            this.activity = travelRuleProviderActivity;
        }

        @Override
        public final String invoke() {
            switch (this.which) {
                case 0:
                    int titleFlags = SelectTravelRuleProviderActivity.FLAGS;
                    String stringExtra = this.activity.getIntent().getStringExtra("param_title");
                    // A missing extra becomes an empty string, so callers never receive null.
                    return stringExtra == null ? "" : stringExtra;
                default:
                    int otherFieldFlags = SelectTravelRuleProviderActivity.FLAGS;
                    String stringExtra2 = this.activity.getIntent().getStringExtra("param_other_field_title");
                    return stringExtra2 == null ? "" : stringExtra2;
            }
        }
}
