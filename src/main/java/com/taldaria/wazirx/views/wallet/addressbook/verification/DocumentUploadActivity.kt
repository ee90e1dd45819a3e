package com.taldaria.wazirx.views.wallet.addressbook.verification

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import java.io.File
import java.io.IOException

/**
 * Picks the document of the address verification steps (an image or a PDF) with the system
 * document picker. The document is copied into the app's cache and handed back as a file Uri (the
 * result's data) with RESULT_OK; nothing picked, or a copy that fails, gives RESULT_CANCELED.
 */
class DocumentUploadActivity : AppCompatActivity() {

    private val pickDocument = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        val file = uri?.let { copyToCache(it) }
        if (file == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().setData(Uri.fromFile(file)))
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After a re-creation the picker is already open and its result still comes back here.
        if (savedInstanceState == null) {
            pickDocument.launch(DOCUMENT_TYPES)
        }
    }

    private fun copyToCache(uri: Uri): File? = try {
        val extension = contentResolver.getType(uri)?.let { MimeTypeMap.getSingleton().getExtensionFromMimeType(it) }
        val file = File(cacheDir, if (extension != null) "$DOCUMENT_FILE_NAME.$extension" else DOCUMENT_FILE_NAME)
        val input = contentResolver.openInputStream(uri)
        if (input == null) {
            null
        } else {
            input.use { source -> file.outputStream().use { source.copyTo(it) } }
            file
        }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    }

    companion object {
        /** Request code the steps screen starts this screen with. */
        const val DOCUMENT_REQ_CODE = 302
        private const val DOCUMENT_FILE_NAME = "address_verification_document"
        private val DOCUMENT_TYPES = arrayOf("image/*", "application/pdf")
    }
}
