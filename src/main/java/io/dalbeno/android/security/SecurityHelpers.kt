package io.dalbeno.android.security

import android.app.Activity
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.PersistableBundle
import android.view.WindowManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Clear or set FLAG_SECURE according to the screenshot preference. */
fun syncFlagSecure(activity: Activity) {
    // Reads the preference on the calling thread; window flags are then changed on the UI thread.
    val allow = SecurityPrefs.allowScreenshots(activity)
    activity.runOnUiThread {
        if (allow) activity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        else activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

/** Always sets FLAG_SECURE on the activity's window. */
fun applyFlagSecure(activity: Activity) {
    activity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
}

const val DEFAULT_CLIPBOARD_WIPE_MS = 30_000L

/**
 * Copy [text] to the clipboard (marked sensitive on API 33+) and auto-wipe it
 * after [delayMs] — but only if the clipboard still holds exactly this value
 * (avoids clobbering anything the user copied since), or, for a sensitive
 * [text], if the clipboard cannot be read, as for a backgrounded app on API 29+.
 */
fun setClipboardAutoWipe(
    ctx: Context,
    label: String,
    text: String,
    scope: CoroutineScope,
    delayMs: Long = DEFAULT_CLIPBOARD_WIPE_MS,
    sensitive: Boolean = true,
) {
    val cm = ctx.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(label, text)
    // The sensitive-content flag exists only from API 33; older versions get a plain clip.
    if (sensitive && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        clip.description.extras = PersistableBundle().apply {
            putBoolean(ClipDescription.EXTRA_IS_SENSITIVE, true)
        }
    }
    cm.setPrimaryClip(clip)
    // The wipe runs only while scope is active; cancelling it first leaves the text copied.
    scope.launch(Dispatchers.Main) {
        delay(delayMs)
        val top = cm.primaryClip?.getItemAt(0)?.coerceToText(ctx)?.toString()
        // From API 29 a backgrounded app reads no clip, so an unreadable clip is wiped as well when
        // it held a secret.
        val unreadable = sensitive && top == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
        // Otherwise wipes only if the clip still equals text, so a newer copy by the user survives.
        if (top == text || unreadable) {
            // clearPrimaryClip needs API 28; older versions overwrite with an empty clip.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) cm.clearPrimaryClip()
            else cm.setPrimaryClip(ClipData.newPlainText("", ""))
        }
    }
}
