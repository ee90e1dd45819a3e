/*
 * Supplies log text for a universal link click, chosen by kind, so the string is built only when
 * invoke is called.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

/**
* Builds the log message for a universal link click; the kind selects which message.
*/
public final class UniversalLinkClickMessage implements Function0 {

  @Override
  public final Object invoke() {
    // Kinds 0 to 2 append the whole click, so its toString appears in the message. Kinds 3, 5 and
    // any other kind append click.data with a suffix that says whether syncing failed, started or
    // finished.
    switch(kind){
      case 0: return "CAMPAIGNS_CORE_2.0.0_CampaignsCoreRepository addUniversalLinkClick(): " + click;
      case 1: return "CAMPAIGNS_CORE_2.0.0_CampaignsCoreRepository syncUniversalLinkClick(): " + click;
      case 2: return "CAMPAIGNS_CORE_2.0.0_CampaignsCoreRepository updateUniversalLinkClick(): " + click;
      case 3:
        return CurrencyFormatter.appendToString(new StringBuilder("CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler syncUniversalLinkClicksSynchronously(): "),
            click.data, " syncing failed,  skipping remaining click data");
      // Message used when a failed sync drops the click's data.
      case 4: return "CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler onSyncFailure(): dropping " + click.data;
      case 5:
        return CurrencyFormatter.appendToString(new StringBuilder("CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler syncUniversalLinkClicksSynchronously(): "),
            click.data, " syncing");
      default:
        return CurrencyFormatter.appendToString(new StringBuilder("CAMPAIGNS_CORE_2.0.0_UniversalLinkClickHandler syncUniversalLinkClicksSynchronously(): "),
            click.data, " synced");
    }
  }

  public UniversalLinkClickMessage(Object obj,ClickRecord utmClick,int lvl){
    kind = lvl;
    click = utmClick;
  }

  public final int kind;
  public final ClickRecord click;
}
