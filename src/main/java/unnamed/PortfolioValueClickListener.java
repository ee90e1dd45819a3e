/*
 * Click handler for a portfolio profit-and-loss row. It opens the holder's tips dialog at a chosen
 * page and logs an analytics event carrying the clicked value. Both branches run the same steps
 * and differ only in the tip index and the event label.
 */
package unnamed;

import android.view.View;

import java.math.BigDecimal;

public final class PortfolioValueClickListener implements View.OnClickListener {
   // 0 opens the total portfolio value tip, any other value the crypto holdings tip
   public final int type;
   public final PortfolioPnlViewHolder holder;
   public final BigDecimal value;

	public PortfolioValueClickListener(PortfolioPnlViewHolder holder, BigDecimal value, int type) {
      this.type = type;
      this.holder = holder;
      this.value = value;
   }

   @Override
   public final void onClick(View view) {
      switch (this.type) {
         case 0: {
            PortfolioPnlViewHolder viewHolder = this.holder;
            // The value goes only to the analytics event; the tip pages don't receive it here.
            BigDecimal totalPortfolioValue = this.value;
            // buildTips runs before the adapter and dialog are read. Either may still be null,
            // and its step is then skipped.
            viewHolder.buildTips();
            InfoTipView tipsAdapter = viewHolder.tipsAdapter;
            if (tipsAdapter != null) {
                tipsAdapter.setCurrentIndex(0);
            }

            AppDialog tipsView = viewHolder.tipsView;
            if (tipsView != null) {
               tipsView.show();
            }

            // The analytics holder and its tracker are both optional. If either is absent the tips
            // still open, but no event is logged.
            AnalyticsHolder analyticsHolder = AnalyticsHolder.instance;
               if (analyticsHolder != null) {
                  // The stored tracker is cast to the concrete tracker type, so a tracker of any
                  // other type throws ClassCastException.
                  MixpanelTracker tracker = (MixpanelTracker)analyticsHolder.tracker;
                  if (tracker != null) {
                     tracker.trackPnlInfoIconClick("total portfolio value", totalPortfolioValue);
                  }
               }
            break;
         }
         default: {
            PortfolioPnlViewHolder viewHolder1 = this.holder;
            BigDecimal cryptoHoldingsValue = this.value;
            // Same sequence as case 0, except the adapter starts at index 1 and the event is
            // labelled "crypto holdings".
            viewHolder1.buildTips();
            InfoTipView tipsAdapter1 = viewHolder1.tipsAdapter;
            if (tipsAdapter1 != null) {
                tipsAdapter1.setCurrentIndex(1);
            }

            AppDialog tipsView1 = viewHolder1.tipsView;
            if (tipsView1 != null) {
               tipsView1.show();
            }

            AnalyticsHolder analyticsHolder1 = AnalyticsHolder.instance;
               if (analyticsHolder1 != null) {
                  MixpanelTracker tracker1 = (MixpanelTracker)analyticsHolder1.tracker;
                  if (tracker1 != null) {
                     tracker1.trackPnlInfoIconClick("crypto holdings", cryptoHoldingsValue);
                  }
               }
         }
      }

   }
}
