package io.dalbeno.android.pay

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.provider.Settings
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

/** The Pay hub (opened from a mailed sign-in link) on an account whose identity check is pending. */
@RunWith(RobolectricTestRunner::class)
class PayHubTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** The hub on the pending account: the identity sheet never passes; once the backend verifies, the verified home. */
    @Test
    fun hubIdentitySheetAndVerifiedHome() {
        payAccountOnBackend(submitKyc = true)
        val d = AppDriver.launch().createWallet().openPayHubFromMailedLink()
        d.waitFor("Your verification is being reviewed.", 60)
        d.click("Verify your identity"); d.advance(1000)
        d.waitFor("was not verified")
        assertEquals(PayKycStatusFfi.IDENTITY_PENDING, standin.Pay.pay_get_status(payUserId).kycStatus)

        standin.Pay.identity_review(payUserId, approve = true)
        d.openPayHubFromMailedLink()
        d.waitFor("Cash out", 60)
        assertFalse(d.has("Your verification is being reviewed."))
        assertFalse(d.has("Verify your identity"))

        // Cash out: a quote for the amount, then the off-ramp session's deposit address.
        d.click("Cash out"); d.waitFor("Burn to cash")
        d.setText("Amount (frUSD)", "100000")
        d.waitFor("You receive about $65.00") // 100,000 sats at the backend's 65,000 USD per BTC
        d.click("Continue"); d.advance(1000)
        assertEquals(6_500L, standin.Pay.pay_get_status(payUserId).treasuryPendingUsdCents)
        if (d.has("Close", exact = true)) d.click("Close", exact = true)
        // Security: the PIN and master password cards.
        d.click("PIN, authenticator and master password")
        d.waitFor("PIN is set"); d.waitFor("Master password")
    }

    /** Cash out on a verified account: the off-ramp session's deposit address stays on the sheet for the user to send to. */
    @Test
    fun cashOutShowsTheDepositAddress() {
        // An account of its own (the backend keeps the other test's account for the life of the class).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "cashout")
        payAccountOnBackend(submitKyc = true)
        standin.Pay.identity_review(payUserId, approve = true)
        val d = AppDriver.launch().createWallet().openPayHubFromMailedLink()
        d.waitFor("Cash out", 60); d.click("Cash out"); d.waitFor("Burn to cash")
        d.setText("Amount (frUSD)", "100000"); d.click("Continue"); d.advance(1000)
        d.waitFor("Deposit address:")
    }
}
