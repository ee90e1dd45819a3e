/*
 * Drives the appearance and the language settings screens and checks that tapping a row changes
 * the app-wide value, the stored value and the row's check mark. Each test opens its screen with
 * trigger, which starts the action's handler, and then next, which asserts that the handler
 * started the expected screen and starts it. Rows are tapped through clickRow on the screen's
 * first list. Each test ends by expecting no crashes recorded during the run.
 */
package com.taldaria.wazirx.settings

import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.models.action.OpenAppearanceSettingsAction
import com.taldaria.wazirx.models.action.OpenLanguageSettingsAction
import com.taldaria.wazirx.models.action.OpenSettingsAction
import com.taldaria.wazirx.models.settings.item.SettingsItemSelection
import com.taldaria.wazirx.views.settings.AppearanceSettingsActivity
import com.taldaria.wazirx.views.settings.LanguageSettingsActivity
import com.taldaria.wazirx.views.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import unnamed.ServiceLocator
import unnamed.AppSessionManager

/** The appearance and the language settings, each opened through its action. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppearanceAndLanguageTest : LocalServerTest() {

    /**
     * Taps the default theme row, then checks the theme resource, the stored theme name and the
     * row's mark. It then opens the settings hub and checks that its texts are readable on the
     * light theme.
     */
    @Test
    fun choosingTheDefaultThemeSwitchesToIt() {
        val screen = next(trigger(OpenAppearanceSettingsAction()), AppearanceSettingsActivity::class.java)
        // Here listOf is the package helper that returns the screen's first RecyclerView, not a
        // Kotlin list. clickRow taps the row's item_background, or the row itself, and then idles
        // the main looper, so the choice is applied before the asserts run.
        listOf(screen).clickRow(screen.getString(R.string.appearance_settings_item_default))
        show(screen, "appearance")

        assertEquals(R.style.AppThemeBase_AppThemeWhiteKnight, ServiceLocator.getInstance().themeResId)
        assertEquals("light", AppSessionManager.getThemeName())
        // Index 1 is taken as the default theme row. The cast throws if the item there is not a
        // selection item.
        assertTrue((screen.items[1] as SettingsItemSelection).selected)
        // the screens opened next are light, and their texts read on it
        val hub = next(trigger(OpenSettingsAction()), SettingsActivity::class.java)
        // The hub fills appSettings after it starts. Waiting for it keeps the snapshot and the
        // text check from running on an empty hub.
        awaitUntil("the app settings") { hub.appSettings != null }
        show(hub, "settings-light")
        assertEquals(emptyList<String>(), unreadableTexts(hub))
        // Comparing with an empty list, rather than checking isEmpty, makes a failure print the
        // collected throwables.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** Hindi, then English on the same screen: each pick is stored and the check mark moves with it. */
    @Test
    fun choosingHindiThenEnglishSwitchesTheLanguage() {
        val screen = next(trigger(OpenLanguageSettingsAction()), LanguageSettingsActivity::class.java)
        // The _val string is the value stored for the language. It is compared with both the
        // service locator and the storage helper, so the pick must reach both.
        val hindi = screen.getString(R.string.language_settings_item_hindi_val)
        listOf(screen).clickRow(screen.getString(R.string.language_settings_item_hindi))
        assertEquals(hindi, ServiceLocator.getInstance().language)
        assertEquals(hindi, AppStorageHelper.getCurrentLanguage())
        // drop(1) skips the first item and leaves two selection rows. After Hindi, [false, true]
        // puts the mark on the second row. After English, [true, false] moves it back to the
        // first.
        assertEquals(listOf(false, true), screen.items.drop(1).map { (it as SettingsItemSelection).selected })
        show(screen, "language")

        val english = screen.getString(R.string.language_settings_item_english_val)
        listOf(screen).clickRow(screen.getString(R.string.language_settings_item_english))
        assertEquals(english, ServiceLocator.getInstance().language)
        assertEquals(english, AppStorageHelper.getCurrentLanguage())
        assertEquals(listOf(true, false), screen.items.drop(1).map { (it as SettingsItemSelection).selected })
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
