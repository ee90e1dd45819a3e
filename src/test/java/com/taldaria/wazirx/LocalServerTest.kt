package com.taldaria.wazirx

import android.app.Activity
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import com.google.firebase.provider.FirebaseInitProvider
import com.google.mlkit.common.sdkinternal.MlKitContext
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.models.Auth
import com.taldaria.wazirx.models.action.RemoveAllApiCacheHandler
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubdevice.FrontCamera
import stubdevice.PhoneKeyStore
import stubserver.StubServer
import unnamed.ServerOverrideInterceptor
import unnamed.ServiceLocator
import unnamed.WebSocketManager
import java.io.File
import java.nio.file.Paths

/**
 * Base of the app's tests: the local exchange server (stubs/server) runs for each test and the app's server setting
 * points every request and stream at it. As on a device, ML Kit is set up, the manifest's providers (Firebase's,
 * androidx.startup's with the process lifecycle) are created and the tasks WazirApp posts at start run before the first
 * screen (Robolectric creates providers only on first use). A JVM has no default uncaught-exception handler where Android has one
 * (WazirApp keeps it to hand crashes on); here it records them.
 */
abstract class LocalServerTest {
    lateinit var server: StubServer

    @Before
    fun startServer() {
        crashes.clear()
        // On a device Retrofit hands every answer to the main thread (it picks that when its Platform class loads
        // and java.vm.name is "Dalvik"); under the JVM's name the app's callbacks would run on OkHttp threads.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, LocalServerTest::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        server = StubServer.start(0, Paths.get(StubServer.DEFAULT_SEED))
        System.setProperty(ServerOverrideInterceptor.SETTING, server.baseUrl())
        // ML Kit's init provider does this at the process start; the JVM runs many tests in one process
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication())
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "com.taldaria.wazirx.firebaseinitprovider")
        Robolectric.setupContentProvider(InitializationProvider::class.java, "com.taldaria.wazirx.androidx-startup")
        // the phone's front camera and media store (stubs/device), recording a plain video of its own
        FrontCamera.install()
        // the phone's key store (stubs/device), where the app keeps the key of its saved login
        PhoneKeyStore.install()
        // a phone online: Robolectric's active network has the internet capability
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Signs the seed user in: the server opens a session as its login answer does, and the app's
     * AppSessionManager.saveAuthAndLogin keeps it and loads the profile, as after a log-in screen.
     */
    fun signIn(email: String = "user@example.com") {
        val auth = Auth.init(server.store.openSession(server.store.userByEmail(email), "android", "test"))!!
        var done = false
        // the sign-in ends with a forced device settings fetch: its flags (and the tabs they refresh) come before the test goes on
        var flags = false
        val flagsReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { flags = true }
        }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(flagsReceiver, IntentFilter("Device_Flags_Updated"))
        ServiceLocator.get().saveAuthAndLogin(auth, false, { done = true }, null)
        // Clearing the old session started RemoveAllApiCacheHandler, which a device runs at once: run it too, so a test
        // waiting for an answer's next screen (nextStartedActivity) does not take this start for it.
        Robolectric.buildActivity(RemoveAllApiCacheHandler::class.java, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).setup()
        awaitUntil("sign-in") { done && flags }
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).unregisterReceiver(flagsReceiver)
    }

    /** Idles the main looper until the condition holds (network answers come on OkHttp threads); fails after 5 s. */
    fun awaitUntil(what: String = "condition", condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out waiting for $what")
    }

    /**
     * The markets and currencies config, which the app loads when HomeActivity starts (StartupSync) and when the
     * exchange's web pages ask for it: tests that open a screen without the home screen load it first.
     */
    fun loadDynamicConfigs() {
        ServiceLocator.get().fetchDynamicConfigs(false, null, null)
        awaitUntil("the markets config") { ServiceLocator.get().dynamicConfig.getExchangeConfigs().isNotEmpty() }
    }

    /**
     * Saves the screen as target/screens/<name>.png, prints that path and the texts shown; returns the texts.
     * The test class draws natively (@GraphicsMode(NATIVE)) for the PNG to show the screen.
     */
    fun show(activity: Activity, name: String): List<String> = show(activity.window, name)

    /** As show(activity, name), for a dialog or sheet shown over a screen (its own window). */
    fun show(dialog: Dialog, name: String): List<String> = show(dialog.window!!, name)

    /** As show(activity, name), for a window of its own (a dialog or bottom sheet). */
    fun show(window: Window, name: String): List<String> = show(window.decorView, name, window.context.javaClass.simpleName)

    /** As show(activity, name), for a view's window (a popup's content has no Window of its own). */
    fun show(view: View, name: String, label: String = view.context.javaClass.simpleName): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val root = view.rootView
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/screens/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        println("$label: screen saved to $file\ntexts shown: $texts")
        return texts
    }

    /**
     * The texts shown on [activity]'s screen whose colour reads poorly (contrast under 3:1) on what is drawn behind them:
     * the screen is drawn, and the colour behind a text is the one most of the points just inside its edges show (a point
     * on the text's own ink, in its very colour, as at a glyph's edge in a text without padding, counts only when all do).
     */
    fun unreadableTexts(activity: Activity): List<String> = unreadableTexts(activity.window.decorView)

    /** As unreadableTexts(activity), for the window of [root] (a dialog's or sheet's view). */
    fun unreadableTexts(root: View): List<String> {
        fun luminance(c: Int) = Color.luminance(c or 0xFF000000.toInt()).toDouble()
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val poor = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank() && view.isEnabled) {
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                val (l, t, r, b) = listOf(at[0], at[1], at[0] + view.width - 1, at[1] + view.height - 1)
                val points = listOf(l + 2 to (t + b) / 2, r - 2 to (t + b) / 2, (l + r) / 2 to t + 1, (l + r) / 2 to b - 1)
                    .filter { (x, y) -> x in 0 until shot.width && y in 0 until shot.height }
                val behind = points.map { (x, y) -> shot.getPixel(x, y) }.let { px -> px.filter { it != view.currentTextColor }.ifEmpty { px } }.groupingBy { it }.eachCount().maxByOrNull { it.value }?.key
                if (behind != null) {
                    val (a, c) = listOf(luminance(view.currentTextColor), luminance(behind)).sorted()
                    if ((c + 0.05) / (a + 0.05) < 3.0) poor += view.text.toString()
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return poor
    }

    @After
    fun stopServer() {
        System.clearProperty(ServerOverrideInterceptor.SETTING)
        server.close()
        // Calls still open when the server closes fail at once and hand their answers to the main looper: they run
        // now, on this test's screens, and not in the next test's set-up (where a screen's layout pass has no app).
        Thread.sleep(100)
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        // The app's settings store keeps the first test's preferences file for the whole run (AppStorageHelper is an
        // object), and the session (AppSessionManager) stays for the whole run too: emptied and signed out, each
        // test starts from a fresh install's settings as it does alone.
        AppStorageHelper.preferences.edit().clear().commit()
        // The app's sockets (opened at its start and after a sign-in) end with the process: closed, they don't reconnect
        // into the next test's server with this test's user.
        WebSocketManager.instance?.run { streamSocket?.disconnect(); futuresSocket?.disconnect() }
        WebSocketManager.instance = null
        ServiceLocator.get().auth = null
        ServiceLocator.get().favoriteMarkets = null // a new process has not loaded them yet
        ServiceLocator.get().run { recentSpotVisits.clear(); recentFuturesVisits.clear() } // nor read the (cleared) recent visits
        // A test's screens are never destroyed, so their receivers stay registered; a fresh local broadcast manager
        // for the next test keeps them from hearing its broadcasts (and crashing it from a stale screen).
        LocalBroadcastManager::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        // The process lifecycle and androidx.startup's record of what it started are process-wide and the test's screens
        // never stop: the next test starts as a new process does, in the background with nothing started yet.
        val process = ProcessLifecycleOwner.get()
        fun field(name: String) = ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }
        field("registry").set(process, LifecycleRegistry(process))
        listOf("startedCounter", "resumedCounter").forEach { field(it).setInt(process, 0) }
        listOf("pauseSent", "stopSent").forEach { field(it).setBoolean(process, true) }
        AppInitializer::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }

    companion object {
        val crashes = mutableListOf<Throwable>()

        @BeforeClass
        @JvmStatic
        fun installDefaultHandler() {
            if (Thread.getDefaultUncaughtExceptionHandler() == null) {
                Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes += e; e.printStackTrace() }
            }
        }
    }
}
