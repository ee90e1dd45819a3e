/*
 * Lets the user attach files to each document a form field asks for, checks how many documents
 * have enough files, and unlocks password-protected PDFs before attaching them. setupField builds
 * one row per document, and each row's child index matches its position in documentItems.
 * openFilePicker registers a broadcast receiver and launches the system document picker through
 * the owning activity. handleSelectedUri turns the returned URI into an unlocked file, asks for a
 * password in a bottom sheet when needed, and passes the path to addAttachment. validate gathers
 * file paths by document key, flags rows that are short of files, and from then on colours the
 * count label by whether the minimum is met.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.DocumentProperties
import com.taldaria.wazirx.models.FileAttachmentInfo
import com.taldaria.wazirx.models.FileField
import com.taldaria.wazirx.models.FileFieldProperties
import com.taldaria.wazirx.views.custom.TextInputView
import com.taldaria.wazirx.views.kyc.inputValidation.view.DocInputValidationActivity
import java.io.File

/**
 * Acts as the callback target for the password row, so a password entered there comes back through
 * handleSelectedUri with the same URI and row index.
 */
class FileFieldView(val activityContext: Context) : KycFieldView(activityContext, null), FileFieldContract, FileFieldCallbacks {
    /**
     * Only putAllData fills this map, and putAll overwrites any existing keys.
     */
    var dataMap: HashMap<String, Any> = HashMap()
    var fileField: FileField? = null
    /** The field's document rows and selected-count label, inflated with the view. */
    val binding: FileFieldBinding = FileFieldBinding.inflate(LayoutInflater.from(activityContext), this).also { addView(it.root) }
    private var dialog: AppDialog? = null
    var documentItems: MutableList<DocumentProperties> = arrayListOf()
    var filePasswordView: FilePasswordRow? = null
    var documentProperties: FileFieldProperties? = null
    /**
     * Stays false until the first getDocumentInfo call, and until then updateCountColor leaves the
     * label colour unchanged.
     */
    var buttonClicked: Boolean = false
    var fileSelectionViewListener: FileSelectionListener? = null

    companion object {
        @JvmStatic
        fun unregisterFileReceiver(view: FileFieldView) {
            // Undoes a registration made by openFilePicker, which registers the same receiver
            // again on every call.
            LocalBroadcastManager.getInstance(view.context).unregisterReceiver(view.fileSelectedReceiver)
        }
    }

    /**
     * Lazy, so one receiver instance is shared by registration and unregistration; a new instance
     * could not be unregistered.
     */
    private val fileSelectedReceiver: FileSelectedReceiver by lazy { FileSelectedReceiver(this) }

    /**
     * Shows [field]: one document row per document of its properties, in their order, and the
     * selected-count label. Runs once, when the view is made for the field (FileField.getView).
     */
    fun setupField(field: FileField) {
        fileField = field
        val properties = field.properties
        documentProperties = properties
        // When properties are null the list is empty, so no rows are built and getDocumentInfo
        // returns null.
        documentItems = properties?.documents ?: arrayListOf()
        val container = binding.container as LinearLayout
        // Clearing first keeps the child index equal to the document index, which refreshItemView
        // and getDocumentInfo depend on.
        container.removeAllViews()
        documentItems.forEachIndexed { index, document ->
            container.addView(DocumentSelectionView(activityContext, document, index, this))
        }
        updateCountLabel()
    }

    /**
     * Returns null when there are no documents or properties, or when the base result is null.
     * Otherwise it replaces the base values with the key-to-paths map and sets isValid true
     * whatever the counts are. Row errors and the label colour are already updated by
     * getDocumentInfo at this point.
     */
    override fun validate(): FieldResult? {
        val documentInfo = getDocumentInfo() ?: return null
        return super.validate()?.apply {
            values = documentInfo
            isValid = true
        }
    }

    private fun getDocumentInfo(): HashMap<String, Any>? {
        if (documentItems.isEmpty()) return null
        val info = HashMap<String, Any>()
        val properties = documentProperties ?: return null
        val selectedCount = getSelectedFileCount()
        documentItems.forEachIndexed { index, item ->
            val key = item.key
            val filePaths = item.filesList.map(FileAttachmentInfo::path)
            val fileCount = filePaths.size
            if (key != null) {
                // A document that has fewer than minAttachments files is left out of the map; for
                // example, minAttachments 2 with one file leaves its key absent.
                if (fileCount >= item.minAttachments) {
                    info[key] = filePaths
                }
                // Flags a row only while the field is short of documents. For example, with
                // minDocuments 2, maxDocuments 3 and one document complete, a row holding 1 of 2
                // files is flagged but an empty row is not. When minDocuments equals maxDocuments,
                // empty rows are flagged as well.
                if (selectedCount < properties.minDocuments && ((fileCount > 0 && fileCount < item.minAttachments) || (properties.minDocuments == properties.maxDocuments && fileCount < item.minAttachments))) {
                    val documentSelectionView = (binding.container as LinearLayout).getChildAt(index) as? DocumentSelectionView
                    if (documentSelectionView != null) {
                        documentSelectionView.updateErrorMessage(documentItems[index])
                        binding.container.invalidate()
                    }
                }
            }
        }
        buttonClicked = true
        updateCountColor(properties, selectedCount)
        return info
    }

    private fun getSelectedFileCount(): Int {
        // A document counts once it has at least minAttachments files, so with minAttachments 0 an
        // empty document already counts.
        return documentItems.count { it.filesList.size >= it.minAttachments }
    }

    override fun putAllData(data: HashMap<String, Any>) {
        this.dataMap.putAll(data)
    }

    override fun getMaxCount(): Int {
        // Falls back to 0 when the field has no properties, and getMinCount does the same.
        return documentProperties?.maxDocuments ?: 0
    }

    override fun getMinCount(): Int {
        return documentProperties?.minDocuments ?: 0
    }

    /**
     * Reports the number of complete documents, so generic length checks compare document counts
     * against the min and max above.
     */
    override fun getTextLength(): Int {
        return getSelectedFileCount()
    }

    override fun setError(error: String?) {
        var err = error ?: return
        // Fills in only one placeholder: when both are present, only #{MIN_COUNT} is replaced.
        if (err.contains("#{MIN_COUNT}")) {
            err = err.replace("#{MIN_COUNT}", documentProperties?.minDocuments.toString())
        } else if (err.contains("#{MAX_COUNT}")) {
            err = err.replace("#{MAX_COUNT}", documentProperties?.maxDocuments.toString())
        }
        // Shows the message as a failure notification dialog with a 3000 ms timeout instead of as
        // inline text.
        val notificationView = NotificationDialogView(NotificationType.FAILURE, context).apply { setMessage(err) }
        AppDialogBuilder(context, ServiceLocator.getInstance().themeResId).run {
            setAnchorView(notificationView)
            (this.target as DialogParams).apply {
                this.dialogType = DialogType.NOTIFICATION
                this.gravity = 0
                this.scrimColor = this@FileFieldView.context?.let {
                    CommonUtils2.getThemeColor(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.transparent), 0, 0)
                } ?: 0
                this.timeoutMillis = 3000L
            }
            createDialog()
        }.show()
    }

    fun openFilePicker(index: Int) {
        // Returns before registering the receiver when the document has no key.
        documentItems[index].key ?: return
        val filter = IntentFilter("file_selected")
        LocalBroadcastManager.getInstance(context).registerReceiver(fileSelectedReceiver, filter)
        fileSelectionViewListener?.let { listener ->
            val allowedFileTypes = documentItems[index].allowedFileTypes
            val activity: DocInputValidationActivity? =
                ((listener as FileSelectionHandler).owner as DocValidationController).activity
            if (activity != null) {
                activity.allowedMimeTypes = ArrayList()
                // Records which row the picker result belongs to; the MIME list is reset on every
                // call.
                activity.pickerDocumentIndex = index
                // Map the allowed file types to MIME types for the document picker
                for (type in allowedFileTypes) {
                    if (type == "pdf") {
                        activity.allowedMimeTypes.add("application/pdf")
                    }
                    if (type == "image") {
                        activity.allowedMimeTypes.add("image/*")
                    }
                    if (type == "png") {
                        activity.allowedMimeTypes.add("image/png")
                    }
                    // jpg and jpeg each add both JPEG MIME types, so ["pdf","jpg"] gives
                    // application/pdf, image/jpg and image/jpeg.
                    if (type != "jpg" && type != "jpeg") {
                        continue
                    }
                    activity.allowedMimeTypes.add("image/jpg")
                    activity.allowedMimeTypes.add("image/jpeg")
                }
                val mimeTypes = activity.allowedMimeTypes.toTypedArray()
                val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                val joined = TextUtils.join("|", mimeTypes)
                // A single MIME type is used as the intent type. Several are joined with "|" and
                // also passed as EXTRA_MIME_TYPES; for example, three types give
                // "application/pdf|image/jpg|image/jpeg".
                intent.type = if (mimeTypes.size == 1) mimeTypes[0] else joined
                if (mimeTypes.isNotEmpty()) {
                    intent.putExtra("android.intent.extra.MIME_TYPES", mimeTypes)
                }
                activity.documentPickerLauncher.launch(intent)
            }
        }
    }

    /**
     * The attachment is named after the file's name component, and adding the same path twice
     * gives two entries.
     */
    fun addAttachment(index: Int, docPath: String) {
        val file = File(docPath)
        val attachmentInfo = FileAttachmentInfo(file.name, docPath)
        documentItems[index].filesList.add(attachmentInfo)
        refreshItemView(index)
        updateCountLabel()
    }

    /**
     * Returns silently when the URI cannot be resolved to a path. The first attempt passes a null
     * password. If extractUnlockedPdf returns null, nothing is attached and no error is shown.
     */
    override fun handleSelectedUri(fileUri: Uri, index: Int, password: String?) {
        var convertedPath: String? = null
        val fileFromUri = FilePathResolver.resolve(fileUri)
        val filePath = fileFromUri?.path ?: return
        try {
            convertedPath = GraphicsUtils.extractUnlockedPdf(context, password, filePath)
            if (convertedPath != null) {
                println("✅ PDF File = $convertedPath")
                // Closes the password sheet when this call came from it.
                dialog?.takeIf(AppDialog::isShowing)?.also {
                    it.dismiss()
                }
                return addAttachment(index, convertedPath)
            }
        } catch (e: InvalidPasswordException) {
            print("❌ Invalid Password provided.")
            // A null password means this was the first attempt, so the password sheet is built; a
            // wrong password entered in the sheet falls through to the error below instead.
            if (password == null) {
                val passwordView = FilePasswordRow(context)
                passwordView.listener = this
                passwordView.uri = fileUri
                passwordView.rowIndex = index
                passwordView.context.setTheme(ServiceLocator.getInstance().themeResId)
                val view = LayoutInflater.from(passwordView.context).inflate(R.layout.layout_file_password, null, false)
                val layout = view as ConstraintLayout
                // Tracks which required child is being looked up, for the error message
                var missingId = R.id.bottom_button_container
                if ((ViewFinder.findChildViewById(view, R.id.bottom_button_container) as ConstraintLayout?) != null) {
                    missingId = R.id.desc_message
                    val descMessage = ViewFinder.findChildViewById(view, R.id.desc_message) as TextView?
                    if (descMessage != null) {
                        missingId = R.id.field_password
                        val fieldPassword = ViewFinder.findChildViewById(view, R.id.field_password) as TextInputView?
                        if (fieldPassword != null) {
                            missingId = R.id.form_container
                            if ((ViewFinder.findChildViewById(view, R.id.form_container) as ConstraintLayout?) != null) {
                                missingId = R.id.title_message
                                val titleMessage = ViewFinder.findChildViewById(view, R.id.title_message) as TextView?
                                if (titleMessage != null) {
                                    missingId = R.id.verify_password_btn
                                    val verifyButton = ViewFinder.findChildViewById(view, R.id.verify_password_btn) as Button?
                                    if (verifyButton != null) {
                                        // The layout is passed both as the root and as the bottom
                                        // button container; the form_container lookup is only
                                        // checked for presence.
                                        passwordView.binding = FilePasswordBinding(layout, layout, descMessage, fieldPassword, titleMessage, verifyButton)
                                        passwordView.addView(layout)
                                        passwordView.onOverlayChanged()
                                        (passwordView.binding.verifyButton as Button).setOnTouchListener(PressScaleTouchListener())
                                        val validations = ArrayList<ErrorInfo>()
                                        val rule = ErrorInfo()
                                        // A "required" rule, so an empty password is rejected with
                                        // the field_empty_password message.
                                        rule.type = "required"
                                        rule.message = (passwordView.binding.passwordInput as TextInputView).context
                                            .getString(R.string.field_empty_password)
                                        validations.add(rule)
                                        (passwordView.binding.passwordInput as TextInputView).setValidations(validations)
                                        (passwordView.binding.verifyButton as Button).setOnClickListener(ViewActionListener(passwordView, 11))
                                        // Kept so that a later wrong password can show its error
                                        // on this row's input.
                                        filePasswordView = passwordView
                                        AppDialogBuilder(context, ServiceLocator.getInstance().themeResId).run {
                                            (this.target as DialogParams).dialogType = DialogType.BOTTOM_SHEET
                                            setAnchorView(passwordView)
                                            this.target.apply {
                                                this.textColor = this@FileFieldView.context?.let {
                                                    CommonUtils2.getThemeColor(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.transparent), 0, 0)
                                                } ?: 0
                                                this.gravity = 0
                                                this.scrimColor = this@FileFieldView.context?.let {
                                                    CommonUtils2.getThemeColor(it.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.colorDialogBackground), 0, 0)
                                                } ?: 0
                                                this.onDismissListener = DialogDismissListener(9)
                                            }
                                            val createDialog = createDialog()
                                            // Stored so that a successful unlock can dismiss the
                                            // sheet.
                                            dialog = createDialog
                                            createDialog.setOnShowListener(DialogShowListener(this@FileFieldView))
                                        }
                                        dialog?.show()
                                        return
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when one of the required children is missing from the inflated
                // layout.
                ErrorHelper.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
                return
            }
            // This is the retry path: the password was supplied but rejected, so the error is
            // shown on the existing input and its error icon is removed.
            filePasswordView?.run {
                val message = this@FileFieldView.context.getString(R.string.verify_password_error)
                val error = message
                (binding.passwordInput as TextInputView).inputLayout?.error = error
                (binding.passwordInput as TextInputView).inputLayout?.errorIconDrawable = null
            }
        } catch (e: DocumentException) {
            // Other failures are logged and shown to the user, and no attachment is added.
            println("An error occurred: " + e.message)
            // setError returns early on null, so the exception's toString is used when it has no
            // message.
            setError(e.message ?: e.toString())
        } catch (e: Exception) {
            print("❌ An error occurred: ${e.message}")
            // Any other exception is handled the same way, and no attachment is added.
            setError(e.message ?: e.toString())
        }
    }

    fun updateCountLabel() {
        val selectedCount = getSelectedFileCount()
        documentProperties?.run {
            // INVISIBLE hides the label but keeps its space in the layout.
            if (showFileSelectionCount) {
                (binding.countLabel as TextView).visibility = VISIBLE
                val countLabel = binding.countLabel
                // Formats file_selected_count with two arguments, the selected count and
                // minDocuments.
                CommonHelpers.setFormattedText(arrayOf<Any>(selectedCount, minDocuments), 2, GeneralUtils.getStringFromTextView(countLabel, R.string.file_selected_count), countLabel)
            } else {
                (binding.countLabel as TextView).visibility = INVISIBLE
            }
            // Runs on every change, but only recolours the label after validation has run once.
            updateCountColor(this, selectedCount)
        }
    }

    private fun updateCountColor(properties: FileFieldProperties, selectedCount: Int) {
        // After the first validation, the label is secondary when the minimum is met and danger
        // when it is not; for example, minDocuments 2 with 1 selected gives danger.
        if (buttonClicked) {
            if (selectedCount >= properties.minDocuments) {
                val countLabel = binding.countLabel as TextView
                countLabel.setTextColor(
                    countLabel.context?.let {
                        CommonUtils2.getThemeColor(it.theme, ServiceLocator.getInstance().themeResId,
                            intArrayOf(R.attr.main_text_secondary), 0, 0)
                    } ?: 0
                )
            }
            else{
                val countLabel = binding.countLabel as TextView
                countLabel.setTextColor(
                    countLabel.context?.let {
                        CommonUtils2.getThemeColor(it.theme, ServiceLocator.getInstance().themeResId,
                            intArrayOf(R.attr.danger_text_primary), 0, 0)
                    } ?: 0
                )
            }
        }
    }

    fun refreshItemView(index: Int) {
        // When no child exists at the index, the cast yields null and the update is skipped.
        val documentSelectionView = (binding.container as LinearLayout).getChildAt(index) as? DocumentSelectionView
        documentSelectionView?.run {
            updateAttachments(documentItems[index])
            (this@FileFieldView.binding.container).invalidate()
        }
    }

    fun setViewListener(listener: FileSelectionListener) {
        // Keeps its own reference to the listener because openFilePicker needs it to reach the
        // activity that owns the picker launcher.
        super.setViewListener(listener)
        fileSelectionViewListener = listener
    }
}
