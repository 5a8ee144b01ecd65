/*
 * Checks that, with the default locale set to the UK, the Pay hub opened from a mailed link shows
 * a waitlist. It also checks that a malformed email is refused and a valid one is recorded on the
 * backend's waitlist.
 */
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

/** Pay outside the US: the launch waitlist. */
@RunWith(RobolectricTestRunner::class)
class PayWaitlistTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Outside the US the hub is the waitlist: a sign-up lands on the backend's list. */
    @Test
    fun payUnavailableWaitlist() {
        // The old default is saved and then restored in finally, so the UK locale does not carry
        // into later tests even when an assertion fails.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.UK)
        try {
            // This is the same account setup as the US hub tests; only the locale differs.
            payAccountOnBackend(submitKyc = true)
            val d = AppDriver.launch().createWallet().openPayHubFromMailedLink()
            d.waitFor("Notify me", 60)
            // Clicks the last view reading "Notify me"; "bob" is refused as an email before any
            // sign-up.
            d.setText(0, "bob"); d.click(d.findAll("Notify me").last()); d.waitFor("Enter a valid email.")
            d.setText(0, "bob@example.com"); d.click(d.findAll("Notify me").last()); d.advance(1000)
            d.waitFor("Thanks! We'll let you know.")
            // Waitlist entries are pairs whose second member is the email.
            assertTrue(standin.Pay.waitlist.any { it.second == "bob@example.com" })
        } finally { Locale.setDefault(locale) }
    }
}
