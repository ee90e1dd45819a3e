/*
 * Supplies a RecyclerView with share cards, one per element of the mediaShares list, each built
 * from one of twelve layouts chosen by the element's concrete class. getItemViewType maps the
 * element's class to a view type from 1 to 12, onCreateViewHolder inflates the layout and holder
 * for that type, and onBindViewHolder passes the element to the holder's bind method. Cards for
 * types 1 to 12 take the parent's height and the parent's width less 40dp. For types 2 to 12, a
 * background view is also scaled uniformly to fit inside the card. The list is the only state, and
 * each callback reads it afresh.
 */
package com.taldaria.wazirx.views.mediaShare;
import androidx.compose.ui.unit.Density;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;
import com.taldaria.wazirx.models.mediaCards.depositAddress.ShareDepositAddress;
import com.taldaria.wazirx.models.mediaCards.depositAddressMemo.ShareDepositAddressWithMemo;
import com.taldaria.wazirx.models.mediaCards.giftLarge1.MediaShareGiftLarge1;
import com.taldaria.wazirx.models.mediaCards.giftLarge2.MediaShareGiftLarge2;
import com.taldaria.wazirx.models.mediaCards.giftLarge3.MediaShareGiftLarge3;
import com.taldaria.wazirx.models.mediaCards.giftSmall1.MediaShareGiftSmall1;
import com.taldaria.wazirx.models.mediaCards.giftSmall2.MediaShareGiftSmall2;
import com.taldaria.wazirx.models.mediaCards.giftSmall3.MediaShareGiftSmall3;
import com.taldaria.wazirx.models.mediaCards.pnlLarge1.MediaSharePnlLarge1;
import com.taldaria.wazirx.models.mediaCards.pnlLarge2.MediaSharePnlLarge2;
import com.taldaria.wazirx.models.mediaCards.pnlSmall1.MediaSharePnlSmall1;
import com.taldaria.wazirx.models.mediaCards.pnlSmall2.MediaSharePnlSmall2;

import java.util.ArrayList;
import java.util.List;

import unnamed.LayoutInflaterHelper;
import unnamed.BaseMediaShareViewHolder;

/**
 * The raw RecyclerView.Adapter type means the framework callbacks deal in plain
 * RecyclerView.ViewHolder. Concrete holder types are tied to items only through the view type
 * numbers below.
 */
public final class MediaShareAdapter extends RecyclerView.Adapter {
    /**
     * Items to show, read live by every callback. Elements are cast to BaseMediaShare both when
     * their type is looked up and when they are bound, so anything else in the list throws
     * ClassCastException. A null list counts as empty in getItemCount, so no position is
     * requested.
     */
    public ArrayList mediaShares;

    @Override
    public final int getItemCount() {
        // The field is copied to a local so the null check and size() work on the same reference.
        List list = this.mediaShares;
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    /**
     * The numbers are only labels shared with onCreateViewHolder. RecyclerView reuses holders
     * between items with equal numbers, so two classes given the same number would share a holder
     * layout.
     */
    @Override
    public final int getItemViewType(int position) {
        // The list is not null-checked here. RecyclerView only asks for positions below
        // getItemCount, which is 0 when the list is null.
        BaseMediaShare baseMediaShare = (BaseMediaShare) this.mediaShares.get(position);
        // The checks run in order and the first matching instanceof decides. If one card class
        // extended another, the subclass would need to be tested before its parent to get its own
        // type. Each number must agree with its branch in onCreateViewHolder.
        if (baseMediaShare instanceof MediaSharePnlLarge1) {
            return 1;
        }
        if (baseMediaShare instanceof MediaSharePnlLarge2) {
            return 2;
        }
        if (baseMediaShare instanceof MediaSharePnlSmall1) {
            return 3;
        }
        if (baseMediaShare instanceof MediaSharePnlSmall2) {
            return 4;
        }
        if (baseMediaShare instanceof ShareDepositAddress) {
            return 5;
        }
        if (baseMediaShare instanceof ShareDepositAddressWithMemo) {
            return 6;
        }
        if (baseMediaShare instanceof MediaShareGiftLarge1) {
            return 7;
        }
        if (baseMediaShare instanceof MediaShareGiftLarge2) {
            return 8;
        }
        if (baseMediaShare instanceof MediaShareGiftLarge3) {
            return 9;
        }
        if (baseMediaShare instanceof MediaShareGiftSmall1) {
            return 10;
        }
        if (baseMediaShare instanceof MediaShareGiftSmall2) {
            return 11;
        }
        // A null element or any other BaseMediaShare subclass falls back to type 1 and gets the
        // pnl_large1 layout and holder. Every path returns a value from 1 to 12, so this method
        // never leads to the final fallback in onCreateViewHolder.
        return baseMediaShare instanceof MediaShareGiftSmall3 ? 12 : 1;
    }

    /**
     * Every holder returned by onCreateViewHolder has to be a BaseMediaShareViewHolder, or this cast
     * throws ClassCastException. The item is read straight from the list, so a position past its
     * end throws IndexOutOfBoundsException.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((BaseMediaShareViewHolder) holder).bind((BaseMediaShare) this.mediaShares.get(position));
    }

    /**
     * Builds the holder for one view type. Types 1 to 12 all inflate their layout, replace its
     * layout params, and wrap the view in a holder. Types 2 to 12 then scale the holder's bgView.
     * Sizes come from the parent's current width and height, so a parent not yet laid out gives a
     * height of zero and a negative width.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Density comes from the system resources rather than the parent's context, so 40dp here
        // follows the device's default display metrics.
        float density = Resources.getSystem().getDisplayMetrics().density;
        if (viewType == 1) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_pnl_large1, viewGroup, false);
            // The (int) cast truncates the margin. With density 2.75, 40dp is 110 px, so a 1080 px
            // wide parent gives a 970 px card that is as tall as the parent.
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            // Type 1 leaves its background at the layout's own size; only types 2 to 12 scale it.
            return new MediaSharePnlLarge1ViewHolder(view);
        }
        if (viewType == 2) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_pnl_large2, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            MediaSharePnlLarge2ViewHolder holder = new MediaSharePnlLarge2ViewHolder(view);
            // Scale the background to the card, leaving 40dp of height free
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            View background = view.findViewById(R.id.view_bg);
            // The math below treats the background's layout-param width and height as positive
            // pixel sizes. MATCH_PARENT and WRAP_CONTENT are negative constants, and those values
            // would feed straight into the ratios.
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            // The fit area keeps the full card width but removes another 40dp from the height.
            // With density 3 and a 1080x1500 parent, the card is 960x1500 and the area is
            // 960x1380.
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            // scale starts out as the background's aspect ratio so it can be compared with
            // cardRatio. In every branch below it is then replaced by a fit factor, which is
            // target size over background size.
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            // This is float division, so a zero background height or zero available height gives
            // Infinity or NaN instead of throwing. Those values then pass through the comparisons
            // below.
            float cardRatio = cardW / availableH;
            // Each of the three branches picks the smaller of the two fit factors, cardW / bgW and
            // availableH / bgH. The scaled background therefore lies wholly inside the area and
            // keeps its aspect ratio.
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    // A ratio above the area's means width is the limit. In the example, a 600x400
                    // background has ratio 1.5 against 960/1380, about 0.70. The scale becomes
                    // 960/600 = 1.6, drawing it at 960x640, under the 1380 px height.
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            // The same factor goes on both axes, around the view's pivot, which defaults to its
            // center. The scale changes only drawing; the view still measures and lays out at its
            // unscaled size.
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        // Types 3 to 12 repeat the type 2 steps with their own layout and holder. A change to the
        // sizing or fit rule has to be made in each of these blocks to keep the cards alike.
        if (viewType == 3) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_pnl_small1, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            MediaSharePnlSmall1ViewHolder holder = new MediaSharePnlSmall1ViewHolder(view);
            // These read back the width and height just passed to setLayoutParams, not a measured
            // size. The freshly inflated view has not been laid out yet.
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            // findViewById returns null if the layout has no view with id view_bg, and the next
            // line would then throw NullPointerException. Every layout used for types 2 to 12
            // therefore needs that id.
            View background = view.findViewById(R.id.view_bg);
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            float cardRatio = cardW / availableH;
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            // Sizes are read from the view_bg found in the layout, but the scale is set on the
            // holder's bgView field. The fit holds only when that field refers to the same view.
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        if (viewType == 4) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_pnl_small2, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            MediaSharePnlSmall2ViewHolder holder = new MediaSharePnlSmall2ViewHolder(view);
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            View background = view.findViewById(R.id.view_bg);
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            // When the parent is shorter than 40dp, availableHeight goes negative. That flips the
            // sign of cardRatio and of the height fit factor.
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            float cardRatio = cardW / availableH;
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        // Type 5 pairs ShareDepositAddress items with the list_item_deposit_address layout. Its
        // sizing and background fit match type 2.
        if (viewType == 5) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_deposit_address, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            ShareDepositAddressViewHolder holder = new ShareDepositAddressViewHolder(view);
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            View background = view.findViewById(R.id.view_bg);
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            float cardRatio = cardW / availableH;
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        // Type 6 uses the with-memo layout and holder. Its view_bg is fitted by the same rule, so
        // that layout's background also needs fixed pixel sizes.
        if (viewType == 6) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_deposit_address_with_memo, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            ShareDepositAddressMemoViewHolder holder = new ShareDepositAddressMemoViewHolder(view);
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            View background = view.findViewById(R.id.view_bg);
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            float cardRatio = cardW / availableH;
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        // Types 7 to 9 use the large gift classes and 10 to 12 the small ones. Large and small
        // cards get the same card size here, so any size difference between them comes from their
        // layouts.
        if (viewType == 7) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_gift_large1, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            MediaShareGiftLarge1ViewHolder holder = new MediaShareGiftLarge1ViewHolder(view);
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            View background = view.findViewById(R.id.view_bg);
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            float cardRatio = cardW / availableH;
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        if (viewType == 8) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_gift_large2, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            MediaShareGiftLarge2ViewHolder holder = new MediaShareGiftLarge2ViewHolder(view);
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            View background = view.findViewById(R.id.view_bg);
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            float cardRatio = cardW / availableH;
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        if (viewType == 9) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_gift_large3, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            MediaShareGiftLarge3ViewHolder holder = new MediaShareGiftLarge3ViewHolder(view);
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            View background = view.findViewById(R.id.view_bg);
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            float cardRatio = cardW / availableH;
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        // Type 10 matches MediaShareGiftSmall1 in getItemViewType, and the two numbers must stay
        // in step.
        if (viewType == 10) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_gift_small1, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            MediaShareGiftSmall1ViewHolder holder = new MediaShareGiftSmall1ViewHolder(view);
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            View background = view.findViewById(R.id.view_bg);
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            float cardRatio = cardW / availableH;
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        if (viewType == 11) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_gift_small2, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            MediaShareGiftSmall2ViewHolder holder = new MediaShareGiftSmall2ViewHolder(view);
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            View background = view.findViewById(R.id.view_bg);
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            float cardRatio = cardW / availableH;
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        // Type 12 is the highest number getItemViewType returns, and only for
        // MediaShareGiftSmall3.
        if (viewType == 12) {
            View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_gift_small3, viewGroup, false);
            view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth() - ((int) (density * 40.0f)), viewGroup.getHeight()));
            MediaShareGiftSmall3ViewHolder holder = new MediaShareGiftSmall3ViewHolder(view);
            int cardWidth = view.getLayoutParams().width;
            int cardHeight = view.getLayoutParams().height;
            View background = view.findViewById(R.id.view_bg);
            int bgWidth = background.getLayoutParams().width;
            int bgHeight = background.getLayoutParams().height;
            int availableHeight = cardHeight - (int) (Resources.getSystem().getDisplayMetrics().density * 40.0f);
            float bgW = bgWidth;
            float bgH = bgHeight;
            float scale = bgW / bgH;
            float cardW = cardWidth;
            float availableH = availableHeight;
            float cardRatio = cardW / availableH;
            if (bgWidth >= bgHeight) {
                if (bgWidth > bgHeight) {
                    if (!(scale > cardRatio)) {
                        scale = availableH / bgH;
                    } else {
                        scale = cardW / bgW;
                    }
                } else if ((int) Math.min((double) cardWidth, (double) availableHeight) != cardWidth) {
                    scale = availableH / bgH;
                } else {
                    scale = cardW / bgW;
                }
            } else if (!(scale > cardRatio)) {
                scale = availableH / bgH;
            } else {
                scale = cardW / bgW;
            }
            holder.bgView.setScaleX(scale);
            holder.bgView.setScaleY(scale);
            return holder;
        }
        // Reached only for a view type outside 1 to 12, which getItemViewType here never returns.
        // It builds a type 1 card without the 40dp width margin and with no background scaling.
        View view = LayoutInflaterHelper.inflate(viewGroup, R.layout.list_item_media_share_pnl_large1, viewGroup, false);
        // Unlike every numbered type, this card takes the full parent width as well as its height.
        view.setLayoutParams(new ViewGroup.LayoutParams(viewGroup.getWidth(), viewGroup.getHeight()));
        return new MediaSharePnlLarge1ViewHolder(view);
    }
}
