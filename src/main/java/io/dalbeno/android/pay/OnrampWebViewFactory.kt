/*
 * Builds the onramp WebView with JavaScript and DOM storage enabled. It exposes OnrampStatusBridge
 * as DalbenoOnramp so terminal statuses reach onFinish, and attaches OnrampWebViewClient so the
 * page receives the client secret.
 */
package io.dalbeno.android.pay

import android.content.Context
import android.webkit.WebView

class OnrampWebViewFactory(
    private val onFinish: (String) -> Unit,
    private val clientSecret: String,
) : (Context) -> WebView {
    override fun invoke(ctx: Context) =
        WebView(ctx).apply {
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            // Register the bridge BEFORE loading the page so window.DalbenoOnramp exists.
            addJavascriptInterface(
                OnrampStatusBridge(this, onFinish),
                "DalbenoOnramp",
            )
            webViewClient = OnrampWebViewClient(clientSecret)
            // The page loads last, so the bridge and client are already in place for its first
            // load.
            loadUrl("https://pay.example/onramp.html")
        }
}
