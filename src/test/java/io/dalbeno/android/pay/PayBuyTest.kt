package io.dalbeno.android.pay

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.webkit.WebView
import androidx.camera.core.CameraSelector
import androidx.camera.core.StandInLenses
import io.dalbeno.android.testing.AppDriver
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import uniffi.dalbeno_wallet_ffi.PayKycStatusFfi

/** Buy BTC (Settings) on an account with a confirmed email. */
@RunWith(RobolectricTestRunner::class)
class PayBuyTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Buy BTC through the on-ramp: amount bounds refused, a checkout opened, the purchase pending on the backend. */
    @Test
    fun buyBtcThroughOnramp() {
        payAccountOnBackend(submitKyc = false)
        val d = AppDriver.launch().createWallet()
        d.openBuyBtc()
        d.setText("Amount (USD)", "5"); d.click("Buy", exact = true)
        d.waitFor("Amount is below the minimum.")
        d.setText("Amount (USD)", "30000"); d.click("Buy", exact = true)
        d.waitFor("Amount is above the maximum.")
        d.setText("Amount (USD)", "25"); d.click("Buy", exact = true); d.advance(1000)
        // The checkout opens in the on-ramp window; closed, the session stays on the screen to resume.
        d.click("Close", exact = true)
        d.waitFor("Continue in the checkout window.")
        val buy = standin.Pay.pay_list_buy_history(payUserId).single()
        assertEquals(2_500uL, buy.amountUsdCents)
        assertEquals("pending", buy.status)
    }

    /** A second purchase on the screen: its panel starts from the checkout, not from the first purchase's result. */
    @Test
    fun aSecondBuyStartsWithoutTheFirstOnesResult() {
        // An account of its own (the backend keeps the other test's purchases for the life of the class).
        val d = openCheckoutAs("secondbuy")
        // The checkout page mounts with the session's secret; the buyer pays there and the page reports it.
        val view = checkoutWebView()
        val web = shadowOf(view)
        web.webViewClient.onPageFinished(view, web.lastLoadedUrl)
        val txid = standin.Pay.onramp_checkout_paid(web.lastEvaluatedJavascript.substringAfter("(\"").substringBefore("\")"), "4242424242424242", 12, 2030)
        (web.getJavascriptInterface("DalbenoOnramp") as OnrampStatusBridge).postStatus("""{"status":"fulfilled"}""")
        d.waitFor(txid, 1000) // the first poll, 5 s on
        // A new purchase (the main Buy button; the panel's own Buy reopens the first checkout).
        d.setText("Amount (USD)", "30"); d.click(d.findAll("Buy", exact = true).last()); d.advance(1000)
        d.click("Close", exact = true)
        assertTrue(d.has("Continue in the checkout window."))
        assertFalse(d.has(txid))
    }

    /** The checkout's secret is handed to the on-ramp page only, not to a page of another origin the window goes on to. */
    @Test
    fun theCheckoutSecretGoesOnlyToTheOnrampPage() {
        // An account of its own (the backend keeps the other tests' purchases for the life of the class).
        openCheckoutAs("otherorigin")
        val view = checkoutWebView()
        val web = shadowOf(view)
        web.webViewClient.onPageFinished(view, "https://bank.example/3ds")
        assertEquals(null, web.lastEvaluatedJavascript)
        web.webViewClient.onPageFinished(view, web.lastLoadedUrl)
        assertTrue(web.lastEvaluatedJavascript.startsWith("window.mountOnramp"))
    }

    /** A new wallet on a pay account of its own (device id [androidId]) that starts a $25 purchase, its checkout open. */
    private fun openCheckoutAs(androidId: String): AppDriver {
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, androidId)
        payAccountOnBackend(submitKyc = false)
        val d = AppDriver.launch().createWallet()
        d.openBuyBtc()
        d.setText("Amount (USD)", "25"); d.click("Buy", exact = true); d.advance(1000)
        return d
    }

    /** The on-ramp checkout's web view, found among the window's views. */
    private fun checkoutWebView(): WebView {
        fun views(v: View): Sequence<View> = sequenceOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).asSequence().flatMap { views(g.getChildAt(it)) } } ?: emptySequence())
        return WindowManagerGlobal.getInstance().windowViews.asSequence().flatMap(::views).filterIsInstance<WebView>().single()
    }
}
