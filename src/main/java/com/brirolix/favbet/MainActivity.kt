/*
 * Hosts a Flutter-style engine that c configures, wiring two channels built from the engine's c.F
 * value to MethodCallAction handlers: the share channel is bound to this activity with tag 4, and
 * the telephony channel to the system TelephonyManager with tag 5. shareFile and shareText wrap an
 * ACTION_SEND intent in a chooser and answer through the l argument: a(null) once the chooser
 * starts, or c(code, message, null) on failure. onResume sends "onShareCompleted" on every resume,
 * whether or not a share was started.
 */
package com.brirolix.favbet

import a.a_2
import android.content.Intent
import android.net.Uri
import android.telephony.TelephonyManager
import android.util.Log
import androidx.core.content.FileProvider
import bf.l
import cf.r_2
import handlers.MethodCallAction
import java.io.File
import re.j_2
import re.k
import se.b_2
import app.wrapper.TaggedDelegate as c_2

class MainActivity : k() {
    val shareChannelName = "favbet.custom.share"
    val telephonyChannelName = "favbet.custom.tm"

    override fun c(flutterEngine: b_2) {
        // Falls back to the fragment tagged "flutter_fragment" when d is null; a_2.O runs when
        // there is no fragment or when its e.a flag is false.
        val fragment = this.d ?: supportFragmentManager.findFragmentByTag("flutter_fragment") as j_2?
        if (fragment == null || !fragment.e.a) {
            a_2.O(flutterEngine)
        }

        val shareChannel = r_2(flutterEngine.c.F as c_2, shareChannelName)
        shareChannel.b(MethodCallAction(this, 4))
        val telephonyChannel =
            r_2(flutterEngine.c.F as c_2, telephonyChannelName)
        val telephonyTaskExecutor = applicationContext.getSystemService(TELEPHONY_SERVICE) as TelephonyManager

        telephonyChannel.b(MethodCallAction(telephonyTaskExecutor, 5))
    }

    override fun onResume() {
        super.onResume()
        // Past d, each lookup is null-checked, so a missing engine, c or F skips the send without
        // throwing.
        Log.d("CustomShare", "✅ User returned to app (onResume)")

        (this.d.e.f as b_2?)?.let { engine ->
            engine.c?.let { executor ->
                (executor.F as c_2?)?.let { messenger ->
                    r_2(messenger, shareChannelName).a(
                        "onShareCompleted", null, null
                    )
                }
            }
        }
    }

    fun shareFile(path: String, text: String?, result: l) {
        try {
            val file = File(path)
            // A missing file is reported as FILE_NOT_FOUND before FileProvider is asked for a URI.
            if (!file.exists()) {
                result.c("FILE_NOT_FOUND", "File not found at path: $path", null)
                return
            }

            // The authority is the package name plus ".fileprovider"; a file outside the
            // provider's configured paths makes getUriForFile throw, which the catch reports as
            // SHARE_FILE_ERROR.
            val contentUri: Uri = FileProvider.getUriForFile(
                this, "${applicationContext.packageName}.fileprovider", file
            )

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_STREAM, contentUri)
                if (!text.isNullOrEmpty()) putExtra(Intent.EXTRA_TEXT, text)
                // The MIME type is fixed, whatever the file's real type.
                type = "image/*"
                // Lets the receiving app read the content URI without storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            val chooser = Intent.createChooser(shareIntent, "Share File").apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            Log.d("CustomShare", "🚀 Launching share intent with file: $path, contentUri: $contentUri")
            startActivity(chooser)
            // Success means only that the chooser was launched, not that the user shared anything.
            result.a(null)
        } catch (e: Exception) {
            Log.e("CustomShare", "❌ Error launching share file intent", e)
            result.c("SHARE_FILE_ERROR", e.localizedMessage, null)
        }
    }

    fun shareText(text: String, result: l) {
        try {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, text)
                type = "text/plain"
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            // A null title leaves the chooser heading to the system.
            val chooser = Intent.createChooser(shareIntent, null).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }

            Log.d("CustomShare", "🚀 Launching share intent with text: $text")
            startActivity(chooser)
            result.a(null)
        } catch (e: Exception) {
            Log.e("CustomShare", "❌ Error launching share intent", e)
            result.c("SHARE_ERROR", e.localizedMessage, null)
        }
    }
}
