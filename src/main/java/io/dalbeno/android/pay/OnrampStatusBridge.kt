package io.dalbeno.android.pay

import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

/**
 * JS <-> native bridge. The onramp page reports its status here as JSON;
 * terminal statuses are handed to [onFinish] on the WebView's thread.
 */
class OnrampStatusBridge(
    private val view: WebView,
    private val onFinish: (String) -> Unit,
) {
    /**
     * Called on a background thread, not the UI thread, hence view.post.
     */
    @JavascriptInterface
    fun postStatus(json: String) {
        // Malformed JSON or a missing status gives an empty key, ignored like other non-terminal
        // values.
        val statusKey = runCatching { JSONObject(json).optString("status") }.getOrDefault("")
        when (statusKey) {
            "fulfilled", "rejected", "error" -> view.post { onFinish(statusKey) }
            else -> Unit
        }
    }
}
