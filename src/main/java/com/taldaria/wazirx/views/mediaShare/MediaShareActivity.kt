/*
 * Shows a horizontally paged carousel of the serialized items passed in the launching intent, and
 * lets the user save or share the card at child 0 as a PNG image. onCreate dereferences mMediaList
 * with !!, so the list must already have been read from the "media_share_list" extra; only
 * createPresenter does that. Save and share render the card's view_bg view into a bitmap in the
 * same way. Saving writes through MediaStore on Android Q and later, and to a file in the public
 * Pictures folder before that. Sharing passes the image's Uri to OpenShareAction, and that Uri is
 * deleted when any activity result comes back. Before Q, both actions need storage write
 * permission first.
 */
package com.taldaria.wazirx.views.mediaShare

import unnamed.Presenter2

import androidx.core.graphics.Insets

import unnamed.ServiceLocator
import android.content.ContentValues
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Button
import androidx.core.view.updatePadding
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenShareAction
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import unnamed.BaseView
import unnamed.toUri
import unnamed.ColorUtils
import unnamed.DotsIndicatorDecoration
import androidx.recyclerview.widget.PagerSnapHelper
import unnamed.BaseActivity
import unnamed.MediaShareScrollListener
import unnamed.NotificationType
import unnamed.MediaShareView
import unnamed.FixedSpacingItemDecoration

class MediaShareActivity : BaseActivity(),MediaShareView{

    /**
     * Card background view from the last saveToGallery or shareImage call; each of those calls
     * sets it again before drawing.
     */
    var backgroundView: View? = null
    @BindView(R.id.media_share_list_view)
    protected lateinit var mediaShareRecyclerView: RecyclerView
    @BindView(R.id.button_download)
    protected lateinit var downloadButton: Button
    @BindView(R.id.share_container)
    protected lateinit var shareContainer: View
    @BindView(R.id.button_share)
    protected lateinit var shareButton: Button
    @BindView(R.id.toolbar)
    protected lateinit var toolBar: View
    @BindView(R.id.root_view)
    @JvmField
    protected var rootView: View? = null
    /**
     * Stays null when the intent has no extras, and onCreate then throws at its !! dereference.
     */
    var mMediaList: ArrayList<*>? = null
    var shareUri: String? = null
    /**
     * Uri of the most recently shared image, kept so that onActivityResult can delete it.
     */
    var sharedImageUri: Uri? = null

    override fun getLayoutResourceId(): Int {
        return R.layout.activity_media_share
    }

    override fun getViewInterface(): BaseView {
        return this
    }

    override fun getRootView(): View? {
        return rootView
    }


    /**
     * Besides building the presenter, this loads mMediaList from the intent, which onCreate
     * depends on.
     */
    override fun createPresenter(bundle: Bundle?): Presenter2 {
        if (intent.extras != null) {
            mMediaList = intent.getSerializableExtra("media_share_list") as ArrayList<*>?
        }
        return MediaShareButtonHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        mediaShareRecyclerView.layoutManager=(layoutManager)
        val spacingItemDecoration = FixedSpacingItemDecoration()
        mediaShareRecyclerView.addItemDecoration(spacingItemDecoration)
        // The dots indicator is added only for more than one item: three items get spacing plus
        // dots, and a single item gets spacing only.
        mMediaList!!.run {
            if(size>1){
                val dotsIndicator=DotsIndicatorDecoration();
                mediaShareRecyclerView.addItemDecoration(dotsIndicator)
            }
        }

        // Snapping settles one card per page, and save and share render whatever view sits at
        // child index 0.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(mediaShareRecyclerView)
        mediaShareRecyclerView.adapter=MediaShareAdapter().apply {
            mediaShares=mMediaList
        }
        mediaShareRecyclerView.addOnScrollListener(MediaShareScrollListener(this, 2))
    }

    /**
     * The delete runs for every requestCode and resultCode, so any result returning to this
     * activity removes the last shared image.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        sharedImageUri?.let { contentResolver.delete(it, null, null) }
    }

    @OnClick(R.id.text_done)
    fun doneClicked() {
        finish()
    }

    @OnClick(R.id.button_download)
    fun downloadClicked() {
        // On Q and later the MediaStore path needs no write permission. On older versions the
        // button is marked selected and permission is requested instead of saving.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            saveToGallery()
        } else {
            if (isStorageWritePermissionGranted()) {
                saveToGallery()
            } else {
                downloadButton.isSelected = true
                requestStorageWritePermission()
            }
        }
    }

    @OnClick(R.id.button_share)
    fun shareClicked() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            shareImage()
        } else {
            if (isStorageWritePermissionGranted()) {
                shareImage()
            } else {
                shareButton.isSelected = true
                requestStorageWritePermission()
            }
        }
    }

    fun saveToGallery() {
        val f: String
        val bitmap: Bitmap
        // If no card is attached yet, this returns silently with no message.
        val convertView = mediaShareRecyclerView.getChildAt(0) ?: return
        backgroundView=convertView.findViewById(R.id.view_bg)
        val scaleX = backgroundView!!.scaleX
        // Both sides are multiplied by scaleX, and toInt truncates. A 400x600 view at scale 0.9
        // gives a 360x540 bitmap, and the canvas is scaled by 0.9 so the drawing fits it. A
        // measured size of zero makes createBitmap throw.
        bitmap = Bitmap.createBitmap(
                (backgroundView!!.measuredWidth * scaleX).toInt(),
                (backgroundView!!.measuredHeight * scaleX).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scaleX, scaleX)
        // The background drawable, or black when there is none, is painted first as an opaque
        // base. view.draw then paints the view's own background and children over it.
        val background = backgroundView!!.background
        if (background != null) {
            background.draw(canvas)
        } else {
            canvas.drawColor(Color.BLACK)
        }
        backgroundView!!.draw(canvas)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
            // DATE_ADDED is stored in seconds, while DATE_TAKEN below is stored in milliseconds.
            values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.MediaColumns.DATE_TAKEN, System.currentTimeMillis())
            }
            values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + getString(R.string.app_name))
            // While IS_PENDING is set, the entry stays hidden from other apps until the update
            // further down clears it.
            values.put(MediaStore.Images.Media.IS_PENDING, true)
            val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            if (uri != null) {
                try {
                    val outputStream = contentResolver.openOutputStream(uri)
                    if (outputStream != null) {
                        try {
                            // A compression or close failure is logged, the entry is removed
                            // and the failure is reported.
                            check(bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream))
                            outputStream.close()
                        } catch (e: Exception) {
                            e.printStackTrace()
                            contentResolver.delete(uri, null, null)
                            showMessage(NotificationType.FAILURE,getString(R.string.error_saved_photos), null)
                            return
                        }
                    }
                    // The update reuses the same ContentValues with only IS_PENDING changed.
                    // Success is reported only if at least one row was updated; otherwise control
                    // falls through to the failure message.
                    values.put(MediaStore.Images.Media.IS_PENDING, false)
                    if (contentResolver.update(uri, values, null, null) > 0) {
                        showMessage(NotificationType.SUCCESS,getString(R.string.saved_photos), null)
                        return
                    }
                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                }
            }
            showMessage(NotificationType.FAILURE,getString(R.string.error_saved_photos), null)
        } else {
            // Before Q, the app writes directly to Pictures/<app name>, creating the folder when
            // it is missing.
            val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString() + "/" + getString(R.string.app_name))
            if (!file.exists()) {
                file.mkdirs()
            }
            val currentTime = System.currentTimeMillis()
            // The file is named after the current time in milliseconds, so two saves in the same
            // millisecond would target the same file.
            f = "$currentTime.png"
            val photoFile = File(file, f)
            try {
                val out = FileOutputStream(photoFile)
                try {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)
                    out.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                val values = ContentValues()
                values.put(MediaStore.Images.Media.DATA, photoFile.absolutePath)
                // The file path is registered through the DATA column. A null insert result
                // becomes an empty string, which the check below treats as failure.
                val url = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)?.toString() ?: ""
                if (url.trim { it <= ' ' } == "") {
                    showMessage(NotificationType.FAILURE,getString(R.string.error_saved_photos), null)
                    return
                }
            } catch (e: Exception) {
                e.printStackTrace()
                showMessage(NotificationType.FAILURE,getString(R.string.error_saved_photos), null)
                return
            }
            showMessage(NotificationType.SUCCESS,getString(R.string.saved_photos), null)
        }
    }

    fun shareImage() {
        val bitmap: Bitmap
        val convertView = mediaShareRecyclerView.getChildAt(0) ?: return
        backgroundView=convertView.findViewById(R.id.view_bg)
        val scaleX = backgroundView!!.scaleX
        bitmap = Bitmap.createBitmap(
                (backgroundView!!.measuredWidth * scaleX).toInt(),
                (backgroundView!!.measuredHeight * scaleX).toInt(), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.scale(scaleX, scaleX)
        val background = backgroundView!!.background
        if (background != null) {
            background.draw(canvas)
        } else {
            canvas.drawColor(Color.BLACK)
        }
        backgroundView!!.draw(canvas)
        // The Uri is kept as a field for deletion in onActivityResult, and as a string for the
        // share action.
        val sharedImageUri = bitmap.toUri(this)
        this.sharedImageUri = sharedImageUri
        shareUri = sharedImageUri.toString()
        OpenShareAction("",shareUri).trigger(this, null,null)
    }


    override fun updateAppearance() {
        super.updateAppearance()

        // Colours are resolved against the theme resource id from ServiceLocator. rootView!!
        // requires the root_view binding to have succeeded.
        toolBar.setBackgroundColor(ColorUtils.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_navigation_bg), 0, 0))
        rootView!!.setBackgroundColor(ColorUtils.getThemeColor(theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.main_bg_surface), 0, 0))
    }

    override fun updateWindowsInsets(view: View, insetsCompat: Insets): Boolean {
        toolBar.updatePadding(top = insetsCompat.top)
        // 16dp of extra bottom spacing above the system bar inset
        shareContainer.updatePadding(bottom = insetsCompat.bottom + (16f * resources.displayMetrics.density).toInt())
        return true
    }
}
