package io.dalbeno.android.pay

import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import org.json.JSONObject

class OnrampWebViewClient(private val clientSecret: String) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        // Only the onramp page's own origin (the one the factory loads) is handed the secret.
        val page = Uri.parse(url ?: return)
        if (page.scheme != "https" || page.encodedAuthority != "pay.example") return
        // JSON-encode the secret so quotes/backslashes in it can't break out of the string.
        val safe = JSONObject.quote(clientSecret)
        // Runs after every load of that origin; the guard makes it a no-op if mountOnramp is undefined.
        view?.evaluateJavascript("window.mountOnramp && window.mountOnramp($safe)", null)
    }
}
