/*
 * Builds a MessagingTheme for dependency injection by delegating to
 * ColorThemeModule.providesMessagingTheme. The instance holds the module plus five a_2 fields, and
 * each get() reads all five again, casts the results and passes them on. The static
 * providesMessagingTheme passes its arguments straight through, hands the module's result to d_2.d
 * and casts the returned value. create is a static alternative to the constructor.
 */
package zendesk.messaging.android.internal.di;

import af.b_2;
import af.d_2;

import android.content.Context;

import mf.a_2;

import zendesk.android.messaging.model.MessagingSettings;
import zendesk.android.messaging.model.UserColors;
import zendesk.core.android.internal.app.FeatureFlagManager;
import zendesk.messaging.android.internal.model.MessagingTheme;

public final class ColorThemeModule_ProvidesMessagingThemeFactory implements b_2 {
  private final a_2 contextProvider;

  private final a_2 featureFlagManagerProvider;

  private final a_2 userDarkColorsProvider;

  private final a_2 userLightColorsProvider;

  private final ColorThemeModule module;

  private final a_2 messagingSettingsProvider;

  /**
   * Parameters come in the order feature flags, context, settings, dark colours, light colours,
   * which differs from the field declaration order, so callers must follow this order.
   */
  public ColorThemeModule_ProvidesMessagingThemeFactory(ColorThemeModule module,
      a_2 featureFlagManagerProvider,
      a_2 contextProvider,
      a_2 messagingSettingsProvider,
      a_2 userDarkColorsProvider,
      a_2 userLightColorsProvider) {
    this.module = module;
    this.featureFlagManagerProvider = featureFlagManagerProvider;
    this.contextProvider = contextProvider;
    this.messagingSettingsProvider = messagingSettingsProvider;
    this.userDarkColorsProvider = userDarkColorsProvider;
    this.userLightColorsProvider = userLightColorsProvider;
  }

  public static ColorThemeModule_ProvidesMessagingThemeFactory create(ColorThemeModule module,
      a_2 featureFlagManagerProvider,
      a_2 contextProvider,
      a_2 messagingSettingsProvider,
      a_2 userDarkColorsProvider,
      a_2 userLightColorsProvider) {
    return new ColorThemeModule_ProvidesMessagingThemeFactory(module, featureFlagManagerProvider, contextProvider, messagingSettingsProvider, userDarkColorsProvider, userLightColorsProvider);
  }

  /**
   * Callable without a factory instance, taking values that have already been resolved.
   */
  public static MessagingTheme providesMessagingTheme(ColorThemeModule instance,
      FeatureFlagManager featureFlagManager, Context context, MessagingSettings messageSettings,
      UserColors userDarkThemeColors, UserColors userLightThemeColors) {
    return (MessagingTheme) d_2.d(instance.providesMessagingTheme(featureFlagManager, context, messageSettings, userDarkThemeColors, userLightThemeColors));
  }

  @Override
  public MessagingTheme get() {
    // The dark-colours value precedes the light-colours one, matching the module method's order;
    // swapping the two fields would pass dark colours as light.
    return providesMessagingTheme(module, (FeatureFlagManager) featureFlagManagerProvider.get(), (Context) contextProvider.get(), (MessagingSettings) messagingSettingsProvider.get(), (UserColors) userDarkColorsProvider.get(), (UserColors) userLightColorsProvider.get());
  }
}
