/*
 * Works out the language code to use: a language stored in settings wins, and otherwise the
 * default locale's language is used. Three legacy codes are rewritten (in, iw and ji become id, he
 * and yi), and Chinese gets its country appended.
 */
package unnamed;

import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public final class LocaleLanguageProvider implements ConfigKey {
   @NotNull
   public final PropertiesHolder preferences;
   @NotNull
   public final CompanionHolder fallbackResolver;

   public LocaleLanguageProvider(@NotNull PropertiesHolder preferences) {
      this.preferences = preferences;
      this.fallbackResolver = new CompanionHolder();
   }

   @NotNull
   public final String getLanguageCode() {
      // A non-null stored value is returned exactly as stored, with none of the rewriting below.
      String selectedLanguage = ((LanguageSettings)this.preferences.getValue()).getLanguage();
      if (selectedLanguage == null) {
         CompanionHolder resolver = this.fallbackResolver;
         resolver.getClass();
         // Read from the JVM default locale at each call, so a locale change takes effect on the
         // next call.
         String deviceLanguage = Locale.getDefault().getLanguage();
         if (deviceLanguage != null) {
            // The hash selects a case, and equals confirms the exact code; a different string with
            // the same hash breaks out and is returned unchanged.
            switch(deviceLanguage.hashCode()) {
               case 3365:
                  if (deviceLanguage.equals("in")) {
                     selectedLanguage = "id";
                     return selectedLanguage;
                  }
                  break;
               case 3374:
                  if (deviceLanguage.equals("iw")) {
                     selectedLanguage = "he";
                     return selectedLanguage;
                  }
                  break;
               case 3391:
                  if (deviceLanguage.equals("ji")) {
                     selectedLanguage = "yi";
                     return selectedLanguage;
                  }
                  break;
               case 3886:
                  if (deviceLanguage.equals("zh")) {
                     // Example: a default locale of zh with country TW gives "zh-TW".
                     selectedLanguage = deviceLanguage + "-" + Locale.getDefault().getCountry();
                     return selectedLanguage;
                  }
            }
         }

         // Reached for every other code, for example "en" or "fr", which is returned as the locale
         // reports it.
         selectedLanguage = deviceLanguage;
      }

      return selectedLanguage;
   }
}
