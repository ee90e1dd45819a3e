/*
 * Pairs a support phone entry with the customer support activity, both fixed at construction, for
 * use as a FooterChatListener.
 */
package unnamed;

import com.taldaria.wazirx.models.customerSupport.SupportPhone;
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportActivity;

public final class CallSupportClickListener implements FooterChatListener {
   public final SupportPhone phone;
   public final CustomerSupportActivity activity;

   public CallSupportClickListener(SupportPhone phone, CustomerSupportActivity activity) {
      this.phone = phone;
      this.activity = activity;
   }
}
