/*
 * Binds and releases the hero card's views for a HeroCardViewHolder. bind looks up each required
 * view by resource id in the source, casts the typed ones to their field types, and fails with the
 * quoted field name if a view is missing. unbind clears the same seven fields, so the holder keeps
 * no views after release.
 */
package com.taldaria.wazirx.models.announcement;

import butterknife.ButterKnife;

import com.taldaria.wazirx.R;

public class AnnouncementHeroCard$HeroCardViewHolder$$ViewBinder<T extends AnnouncementHeroCard.HeroCardViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.container = finder.castView(finder.findRequiredView(source, R.id.hero_card_container, "field 'container'"), R.id.hero_card_container, "field 'container'");
    target.image = finder.castView(finder.findRequiredView(source, R.id.hero_card_image, "field 'image'"), R.id.hero_card_image, "field 'image'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.hero_card_title, "field 'title'"), R.id.hero_card_title, "field 'title'");
    target.message = finder.castView(finder.findRequiredView(source, R.id.hero_card_message, "field 'message'"), R.id.hero_card_message, "field 'message'");
    target.action = finder.castView(finder.findRequiredView(source, R.id.hero_card_action, "field 'action'"), R.id.hero_card_action, "field 'action'");
    // These two fields are plain View, so they are assigned without a cast.
    target.shareButtonContainer = finder.findRequiredView(source, R.id.hero_card_share_action_container, "field 'shareButtonContainer'");
    target.actionsContainer = finder.findRequiredView(source, R.id.hero_card_action_container, "field 'actionsContainer'");
  }

  @Override public void unbind(T target) {
    target.container = null;
    target.image = null;
    target.title = null;
    target.message = null;
    target.action = null;
    target.shareButtonContainer = null;
    target.actionsContainer = null;
  }
}
