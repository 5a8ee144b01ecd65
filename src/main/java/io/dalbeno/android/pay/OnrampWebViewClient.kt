package io.dalbeno.android.pay

import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

class OnrampWebViewClient(private val clientSecret: String) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // JSON-encode the secret so quotes/backslashes in it can't break out of the string.
        val safe = JSONObject.quote(clientSecret)
        // Runs after every page load; the guard makes it a no-op if mountOnramp is undefined.
        view?.evaluateJavascript("window.mountOnramp && window.mountOnramp($safe)", null)
    }
}
