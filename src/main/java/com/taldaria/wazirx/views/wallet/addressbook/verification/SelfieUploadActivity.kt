package com.taldaria.wazirx.views.wallet.addressbook.verification

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Takes the selfie of the address verification steps with the device camera. The photo is saved
 * as a JPEG in the app's cache and handed back as a file Uri (the result's data) with RESULT_OK;
 * a cancelled or failed capture gives RESULT_CANCELED.
 */
class SelfieUploadActivity : AppCompatActivity() {

    private val takePicture = registerForActivityResult(ActivityResultContracts.TakePicturePreview()) { bitmap ->
        val file = bitmap?.let { saveSelfie(it) }
        if (file == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a re-creation the camera is already open and its result still comes back here.
        if (savedInstanceState == null) {
            takePicture.launch(null)
        }
    }

    private fun saveSelfie(bitmap: Bitmap): File? = try {
        val file = File(cacheDir, SELFIE_FILE_NAME)
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, it) }
        file
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

    companion object {
        /** Request code the steps screen starts this screen with. */
        const val SELFIE_REQ_CODE = 301
        private const val SELFIE_FILE_NAME = "address_verification_selfie.jpg"
        private const val JPEG_QUALITY = 90
    }
}
