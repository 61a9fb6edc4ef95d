/*
 * Shows recognized text beside its source image, and lets the user edit, copy or export that text.
 * start passes the image path and text as intent extras, and init reads them back and wires up the
 * top bar, copy, export and proofread buttons. Copy and export both reread the EditText into
 * mContent first, so the user's edits take priority over the original text. Export asks for
 * storage permission, writes the file on a worker thread, then returns to the UI thread to close
 * the loading indicator and report the result in a dialog.
 */
package com.branonix.photo.bianji.activity

import android.Manifest
import android.content.Context
import android.os.Environment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import com.bumptech.glide.Glide
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.melrivel.pickmedialib.util.PermissionHelper
import com.branonix.photo.bianji.App
import com.branonix.photo.bianji.ViewIds
import com.branonix.photo.bianji.base.BaseActivity
import com.branonix.photo.bianji.utils.FileUtils
import jzfd.rvrqwta.cubcnto.R
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class OcrResultActivity : BaseActivity() {

    /**
     * Image location taken from the "path" extra; Glide loads it into the preview.
     */
    private lateinit var mPath: String
    /**
     * Latest text snapshot; it is replaced from the EditText before each copy or export.
     */
    private lateinit var mContent: String

    override fun getLayoutId(): Int {
        return R.layout.activity_txt_result
    }

    override fun init() {
        findViewById<QMUITopBarLayout>(ViewIds.topBar).apply {
            setTitle("识别结果")
            addLeftBackImageButton().setOnClickListener { finish() }
        }
        // orEmpty turns a missing extra into an empty string, so both lateinit fields are set
        // before any listener can read them.
        mPath = intent.getStringExtra("path").orEmpty()
        mContent = intent.getStringExtra("content").orEmpty()

        findViewById<EditText>(ViewIds.etContent).setText(mContent)
        findViewById<QMUIAlphaImageButton>(ViewIds.btnExport)
                .setOnClickListener {
                    exportContent()
                }

        findViewById<QMUIAlphaImageButton>(ViewIds.btnCopy)
                .setOnClickListener {
                    // Rereading the field means proofread edits are copied; empty text only shows
                    // a tip under the top bar.
                    mContent = findViewById<EditText>(ViewIds.etContent).text.toString()
                    if (mContent.isEmpty()) {
                        showTip(findViewById<QMUITopBarLayout>(ViewIds.topBar),
                                "无可复制内容")
                        return@setOnClickListener
                    }
                    App.getInstance().copyToClipboard(mContent)
                }
        Glide.with(context).load(mPath)
                .into(findViewById<ImageView>(ViewIds.ivImage))

        // Proofread mode makes the text editable and shows the source image
        findViewById<QMUIAlphaImageButton>(ViewIds.ivProofread).setOnClickListener {
            // The button's own selected flag holds the proofread mode, and each click flips it.
            val select = !it.isSelected
            it.isSelected = select
            val viewImage = findViewById<ScrollView>(ViewIds.viewImage)
            val etContent = findViewById<EditText>(ViewIds.etContent)
            if (select) {
                // Focus is enabled only when entering the mode; leaving it just hides the image
                // panel.
                etContent.isFocusableInTouchMode = true;
                etContent.isFocusable = true;
                etContent.requestFocus()
                viewImage.visibility = View.VISIBLE
            } else {
                viewImage.visibility = View.GONE
            }
        }
    }

    private fun exportContent() {
        mContent = findViewById<EditText>(ViewIds.etContent)
                .text.toString()
        // Returning early on empty text means no permission request and no file write happen.
        if (mContent.isEmpty()) {
            showTip(findViewById<QMUITopBarLayout>(ViewIds.topBar),
                    "无可导出内容")
            return
        }
        exportToFile(mContent)
    }

    private fun exportToFile(content: String) {
        PermissionHelper.requestPermissions(this,
                getString(R.string.permission_storage),
                object : PermissionHelper.PermissionCallback {
                    override fun onGranted() {
                        showLoading("正在导出...")
                        // The file write runs off the main thread; the dialog work afterwards must
                        // go back through runOnUiThread.
                        thread {
                            // Path is documentsPath, then a fixed prefix, then "_" plus a
                            // timestamp name and ".txt"; e.g. documentsPath "/d" and name "123"
                            // give "/d/<prefix>_123.txt".
                            val path = "${App.getInstance().documentsPath}/"
                                    .plus("证件文字识别")
                                    .plus("_${FileUtils.generateTimestampName()}.txt")
                            val writeSuccess = FileUtils.writeString(path, content)
                            runOnUiThread {
                                dismissLoadingDialog()
                                // The substring starts at the last "/", so the slash is kept:
                                // "/d/x_123.txt" is shown as DIRECTORY_DOCUMENTS/app
                                // name/x_123.txt.
                                val tip = if (writeSuccess) {
                                    "文档保存路径：\n${Environment.DIRECTORY_DOCUMENTS}/${getString(R.string.app_name)}${path.substring(path.lastIndexOf("/"))}"
                                } else {
                                    "保存失败！"
                                }
                                // The dialog's single action uses the shared OcrDismissListener,
                                // which just closes it.
                                QMUIDialog.MessageDialogBuilder(context)
                                        .setMessage(tip)
                                        .addAction("确定",
                                                OcrDismissListener
                                        )
                                        .show()
                            }
                        }
                    }
                },
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        )

    }

    companion object {
        fun start(
                context: Context, path: String,
                content: String
        ) {
            // The extra keys here must match the ones init reads, or the screen opens with empty
            // text and no image.
            context.startActivity<OcrResultActivity>(
                    "path" to path,
                    "content" to content
            )
        }
    }
}
