/*
 * Implements a one-argument function whose behaviour is fixed by type: cases 0 to 2 pass the
 * stored target, position and argument to three helper calls, and any other type inserts the
 * target collection into the argument list.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

import kotlin.jvm.functions.Function1;

import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;
import zendesk.ui.android.common.buttonbanner.ButtonBannerState;
import zendesk.ui.android.conversation.carousel.CarouselCellPagerKt;
import zendesk.ui.android.conversation.composer.MessageComposerKt;

public final class SwitchingFunction1 implements Function1 {
  public final int type;
  public final int position;
  public final Object target;

  /**
   * Fixes type at 0, the carousel case, and stores paramKey as position.
   */
  public SwitchingFunction1( PackedBoundsLayout target, int paramKey) {
      this.type = 0;
      this.target = target;
      this.position = paramKey;
  }

  @Override
  public final Object invoke( Object paramObject) {
      int type = this.type;
      Object target = this.target;
      int position = this.position;
      switch (type) {
          case 0: return CarouselCellPagerKt.f((PackedBoundsLayout) target, position, (CarouselCellScope) paramObject);
          case 1: return MessageComposerKt.k(position, (Function1) target, (h1c) paramObject);
          case 2:return MessageLogView.j(position, (MessageLogView) target, (ButtonBannerState) paramObject);
          // Any type other than 0 to 2 lands here and inserts at index position, which List.addAll
          // requires to lie in 0..size; the boolean result is returned boxed.
          default: return ((List) paramObject).addAll(position, (Collection) target);
      }
  }

  public SwitchingFunction1(int position, Object target, int type) {
    this.type = type;
    this.position = position;
    this.target = target;
  }
}
