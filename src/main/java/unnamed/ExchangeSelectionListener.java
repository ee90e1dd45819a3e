/*
 * Callback for an exchange chooser: one method reports the picked Exchange, the other reports that
 * the chooser was dismissed.
 */
package unnamed;

import com.taldaria.wazirx.models.Exchange;

public interface ExchangeSelectionListener {
    void onDismiss();

    void onExchangeSelected(Exchange exchange);
}
