/*
 * Opens media through the app's own actions and screens, with native graphics so views draw real
 * bitmaps. The PDF tests serve bytes from a per-test MockWebServer through pdfViewer. It triggers
 * the in-app PDF action on the home screen, steps through the handler to the viewer and checks the
 * title and the requested path; the tests then inspect pdf_view's children. The video tests go
 * through the video handler to the player screen. The news and videos tests start from a list and
 * follow a row's tap to its handler, and every test ends with an empty crashes list.
 */
package com.taldaria.wazirx.misc

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.view.MotionEvent
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.font.PDType1Font
import org.robolectric.annotation.GraphicsMode
import java.io.ByteArrayOutputStream
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import androidx.media3.ui.PlayerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenLinkAction
import com.taldaria.wazirx.models.action.OpenLinkHandler
import com.taldaria.wazirx.models.action.OpenPdfAction
import com.taldaria.wazirx.models.action.OpenPdfHandler
import com.taldaria.wazirx.models.action.OpenVideoUrlAction
import com.taldaria.wazirx.models.action.OpenVideoUrlHandler
import com.taldaria.wazirx.views.dashboard.news.NewsActivity
import com.taldaria.wazirx.views.settings.PdfViewerActivity
import com.taldaria.wazirx.views.utility.VideoPlayerActivity
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase
import com.taldaria.wazirx.trading.layOut
import com.taldaria.wazirx.views.dashboard.videos.VideosActivity
import unnamed.DashboardAdapter
import unnamed.GsonUtils
import java.util.concurrent.TimeUnit

/** A PDF (its pages, or a message for a file that is no PDF) and a video open in the app's own viewers; the news list shows its stories, a tap opens the story; the videos card opens the video list. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MediaTest : FlowTest() {

    /** The viewer as an in-app PDF action opens it, for a file the local file server serves; the file's path is checked. */
    private fun pdfViewer(files: MockWebServer, body: () -> ByteArray): PdfViewerActivity {
        // the file is made when the open viewer asks for it
        files.dispatcher = object : Dispatcher() {
            // The body is built on each request rather than once, and every path gets the same
            // bytes; the path is checked separately through takeRequest.
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(Buffer().write(body()))
        }
        // The action only starts its handler activity; launchNext below picks that start out of
        // the queue instead of launching it here.
        OpenPdfAction(files.url("/docs/terms.pdf").toString(), OpenLinkAction.OpenLinkTarget.IN_APP, "Terms").trigger(home())
        launchNext(OpenPdfHandler::class.java)
        val viewer = launchNext(PdfViewerActivity::class.java)
        assertEquals("Terms", viewer.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // takeRequest waits up to 5 s for the viewer's download; if no request came it returns
        // null, so the path check fails instead of hanging.
        assertEquals("/docs/terms.pdf", files.takeRequest(5, TimeUnit.SECONDS)?.path)
        return viewer
    }

    @Test
    fun pdfIsDownloadedAndItsPagesShownUnderItsTitle() {
        // a two-page document: a line of Helvetica text over a blue and a red block
        val pdf = {
            ByteArrayOutputStream().also { out ->
                PDDocument().use { document ->
                    for (color in listOf(floatArrayOf(0.1f, 0.3f, 0.9f), floatArrayOf(0.9f, 0.1f, 0.1f))) {
                        val page = PDPage()
                        document.addPage(page)
                        PDPageContentStream(document, page).use { content ->
                            content.beginText()
                            content.setFont(PDType1Font.HELVETICA, 36f)
                            content.newLineAtOffset(100f, 720f)
                            // The page is added before its text is written, so numberOfPages reads
                            // 1 on the first page ("Terms page 1") and 2 on the second.
                            content.showText("Terms page ${document.numberOfPages}")
                            content.endText()
                            // The fill colour is set only after endText, so the text keeps the
                            // default black and only the rectangle takes the page's colour.
                            content.setNonStrokingColor(color[0], color[1], color[2])
                            // A 400 by 400 point square from x 100 to 500 and y 300 to 700 (origin
                            // bottom left); on PDPage's default Letter size, 612 by 792, it covers
                            // the page centre at 306, 396.
                            content.addRect(100f, 300f, 400f, 400f)
                            content.fill()
                        }
                    }
                    // The document is saved into out inside use, before it is closed; the lambda
                    // then returns the collected bytes.
                    document.save(out)
                }
            }.toByteArray()
        }
        // use shuts the file server down when the block ends, also when an assertion inside it
        // fails.
        MockWebServer().use { files ->
            val viewer = pdfViewer(files, pdf)
            val pdfView = viewer.findViewById<ViewGroup>(R.id.pdf_view)
            // The download and rendering finish after launch, so the test waits up to 5 s for
            // pdf_view to get its first child.
            assertTrue(awaitTrue { pdfView.childCount > 0 })
            // The viewer's tree is walked by position: pdf_view's first child holds a group whose
            // children are the page images, one per page; a different layout fails the casts.
            val pages = ((pdfView.getChildAt(0) as ViewGroup).getChildAt(0) as ViewGroup)
            assertEquals(2, pages.childCount)
            val second = ((pages.getChildAt(1) as ImageView).drawable as BitmapDrawable).bitmap
            // the second page is drawn: its red block fills the middle, its text stands dark above it
            val middle = second.getPixel(second.width / 2, second.height / 2)
            // The red fill is 0.9, 0.1, 0.1, about 230, 26, 26 in 8-bit channels; red above 200
            // and blue below 60 leave room for scaling and blending.
            assertTrue(Color.red(middle) > 200 && Color.blue(middle) < 60)
            // Any pixel darker than luminance 0.2 in this band near the top of the bitmap counts
            // as the page's black text line; the band is wide because the exact place depends on
            // the render scale.
            assertTrue((150 until 500).any { x -> (60 until 130).any { y -> Color.luminance(second.getPixel(x, y)) < 0.2f } })
            show(viewer, "pdf-viewer")
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun fileThatIsNoPdfShowsTheMessage() {
        MockWebServer().use { files ->
            val viewer = pdfViewer(files) { "<html>Not found</html>".toByteArray() }
            val pdfView = viewer.findViewById<ViewGroup>(R.id.pdf_view)
            assertTrue(awaitTrue { pdfView.childCount > 0 })
            // An HTML body cannot be read as a PDF, so pdf_view's first child is a single TextView
            // with the message instead of the page list.
            assertEquals("This document can't be shown", (pdfView.getChildAt(0) as TextView).text.toString())
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun videoPlaysInThePlayer() {
        // home() has already drained the launcher's own starts, so the next matching start comes
        // from this action.
        OpenVideoUrlAction("https://videos.example/intro.mp4").trigger(home())
        launchNext(OpenVideoUrlHandler::class.java)
        val screen = launchNext(VideoPlayerActivity::class.java)
        // The !! fails the test if the screen has not attached a player to its PlayerView by the
        // end of launch.
        val player = screen.findViewById<PlayerView>(R.id.player_view).player!!
        assertEquals("https://videos.example/intro.mp4", player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)
        show(screen, "video_player")
        // a finger on the ✕ (over the player) closes the screen
        val close = screen.findViewById<android.view.View>(R.id.close_button)
        // getLocationInWindow gives the button's top left corner in window coordinates, the space
        // the decor view's touch events use; adding half the width and height aims at its centre.
        val at = IntArray(2).also { close.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            // A down and an up at the same point make a tap. Sent to the decor view, it is routed
            // by hit testing, so it reaches whichever view is on top at that point rather than the
            // button directly.
            screen.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + close.width / 2f, at[1] + close.height / 2f, 0))
        assertTrue(awaitTrue { screen.isFinishing })
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun videoWithoutPictureInPictureClosesOnBack() {
        // a phone with picture-in-picture, and a video the server sends with it turned off: back closes the player
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        // pipSupported false stands for the server turning picture-in-picture off for this video,
        // although the device feature is on.
        OpenVideoUrlAction("https://videos.example/intro.mp4").apply { pipSupported = false }.trigger(home())
        launchNext(OpenVideoUrlHandler::class.java)
        val screen = launchNext(VideoPlayerActivity::class.java)
        screen.onBackPressed()
        // Back must close the screen instead of shrinking it into picture-in-picture.
        assertTrue(screen.isFinishing && !screen.isInPictureInPictureMode)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun newsListShowsItsStoryAndATapOpensIt() {
        // trending true is what makes the row's label show the trending text checked below.
        val story = mapOf("title" to "Bitcoin crosses a new high", "source" to "Daily Ledger", "trending" to true,
            "action" to mapOf("type" to "OpenLink", "url" to "https://news.example/btc-high"))
        // the home screen's news card opens the list with the card's items (ClickDispatcher, "news_data")
        val news = GsonUtils.toJson(mapOf("type" to "News", "title" to "Crypto news", "items" to listOf(story)))
        val screen = launch<NewsActivity>(Intent(RuntimeEnvironment.getApplication(), NewsActivity::class.java).putExtra("news_data", news))
        // The news screen's list shares the id video_cards_list with the videos screen used below.
        val list = screen.findViewById<RecyclerView>(R.id.video_cards_list)
        // The row's view holder only exists once the list has been laid out and bound, so the test
        // waits for it.
        assertTrue(awaitTrue { list.findViewHolderForAdapterPosition(0) != null })
        show(screen, "news")
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Bitcoin crosses a new high", row.findViewById<TextView>(R.id.news_title).text.toString())
        assertEquals("Daily Ledger", row.findViewById<TextView>(R.id.news_source).text.toString())
        assertEquals(screen.getString(R.string.dashboard_tag_trending_label), row.findViewById<TextView>(R.id.news_new_label).text.toString())
        // The story's OpenLink action starts its handler activity, which launchNext must find.
        row.performClick()
        launchNext(OpenLinkHandler::class.java)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun videosCardOpensTheVideoList() {
        // the home screen's videos card (a dashboard item the server sends) opens the videos screen with its items
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.dashboard_list_view)
        var seeAll: android.view.View? = null
        // The dashboard arrives from the local server, so each attempt lays the list out again,
        // looks for the videos item's position and searches that row for the "see all" text until
        // it shows.
        assertTrue(awaitTrue {
            layOut(list)
            // indexOfFirst gives -1 when no videos item is present, and a null adapter also gives
            // -1, which leaves card null for this attempt.
            val position = (list.adapter as DashboardAdapter?)?.items?.indexOfFirst { it is DashboardItemBase.DashboardItemVideos } ?: -1
            // findViewHolderForAdapterPosition is null while the row is not bound, so card stays
            // null until it is.
            val card = if (position < 0) null else list.findViewHolderForAdapterPosition(position)?.itemView as android.view.ViewGroup?
            seeAll = card?.let { texts(it).firstOrNull { v -> v.text.toString() == home.getString(R.string.see_all) } }
            seeAll != null
        })
        seeAll!!.performClick()
        val screen = launchNext(VideosActivity::class.java)
        val videos = screen.findViewById<RecyclerView>(R.id.video_cards_list)
        assertTrue(awaitTrue { videos.findViewHolderForAdapterPosition(0) != null })
        val row = videos.findViewHolderForAdapterPosition(0)!!.itemView
        // The first row's title must match the first video the local server's dashboard sends.
        assertEquals("What is a crypto exchange?", row.findViewById<TextView>(R.id.video_title).text.toString())
        show(screen, "videos")
        row.performClick()
        launchNext(OpenVideoUrlHandler::class.java)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /**
     * Collects every TextView under group, depth first in child order; buttons count too because
     * they are TextViews, and other leaf views add nothing.
     */
    private fun texts(group: android.view.ViewGroup): List<TextView> = (0 until group.childCount).flatMap {
        when (val child = group.getChildAt(it)) {
            is TextView -> listOf(child)
            is android.view.ViewGroup -> texts(child)
            else -> emptyList()
        }
    }
}
