package io.dalbeno.android.pay

import android.content.Intent
import android.net.Uri
import android.provider.Settings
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
import uniffi.dalbeno_wallet_ffi.PayKycStatusFfi

/** The Pay onboarding through the running app, from Settings (Buy BTC) to the KYC review. */
@RunWith(RobolectricTestRunner::class)
class PayOnboardingTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Email and magic link, Pay PIN, authenticator, and every KYC step, from Settings (Buy BTC) to the review. */
    @Test
    fun onboardingFromEmailToKycReview() {
        val d = AppDriver.launch().createWallet()
        d.openBuyBtc()
        // Email: a malformed address and a wrong code are refused; the mailed link opens the Pay onboarding.
        d.setText(0, "nobody"); d.click("Send link")
        d.waitFor("Enter a valid email.")
        assertTrue(standin.Pay.outbox.isEmpty())
        d.setText(0, "ann@example.com"); d.click("Send link"); d.advance(1000)
        d.waitFor("We sent a sign-in link to ann@example.com")
        d.setText(0, "wrongcode"); d.click("Confirm"); d.advance(1000)
        d.waitFor("invalid email link")
        val link = standin.Pay.outbox.single { it.first == "ann@example.com" }.second
        d.controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link))); d.settle(); d.advance(2000)
        assertEquals(PayKycStatusFfi.EMAIL_OK, standin.Pay.pay_get_status(payUserId).kycStatus)

        // Pay PIN: chosen, confirmed, then the biometric offer.
        d.waitFor("Set your Pay PIN")
        repeat(6) { d.click("1", exact = true) }; d.advance(500)
        d.waitFor("Confirm your PIN")
        repeat(6) { d.click("1", exact = true) }; d.advance(3000)
        d.waitFor("Biometric unlock", 60); d.click("Not now"); d.advance(1000)

        // Authenticator: a wrong code refused, the code of the shown secret accepted.
        d.waitFor("Authenticator app")
        val texts = d.texts()
        val secret = texts[texts.indexOf("Secret key") + 1]
        d.setText(0, "000000"); d.click("Verify"); d.advance(1000)
        d.waitFor("Wrong code. Try again.")
        d.setText(0, totp(secret)); d.click("Verify"); d.advance(1000)

        // Legal name: required.
        d.waitFor("Legal name")
        d.click("Next"); d.waitFor("Enter your full legal name.")
        d.setText(0, "Ann Example"); d.click("Next")
        // Date of birth: required; picked from the calendar, 18 years back.
        d.waitFor("You must be 18 or older to use Pay.")
        d.click("Next"); d.waitFor("You must be at least 18.")
        d.click("Pick a date")
        val day = LocalDate.now().minusYears(18).withDayOfMonth(1)
        d.click(day.format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)))
        d.click(d.findAll("Next").last())
        d.click("Next")
        // SSN (US): nine digits.
        d.waitFor("Social Security number")
        d.setText(0, "12345"); d.click("Next"); d.waitFor("Enter all 9 digits.")
        d.setText(0, "123456789"); d.click("Next")
        // Address: line 1, city, postal code and country are required.
        d.waitFor("Home address")
        d.click("Next"); d.waitFor("Required")
        d.setText(0, "1 Main St, Springfield, IL 62701"); d.advance(1000)
        d.setText(2, "Springfield"); d.setText(3, "IL"); d.setText(4, "62701")
        d.click("Next")

        // Document: the ID type chosen; the step asks for the camera before any photograph.
        d.waitFor("Identity document")
        d.click("Passport", exact = true)
        d.waitFor("Allow camera")
        d.click(d.findAll("Next").last()); d.advance(500)

        // Review: the details as entered, the SSN masked.
        d.waitFor("I confirm these details are true and mine.")
        assertTrue(d.has("Ann Example", exact = true) && d.has("•••-••-6789", exact = true) && d.has("1 Main St, Springfield, IL 62701, Springfield, IL, 62701, US", exact = true))
    }

    /** A submit the backend refuses (it declined the earlier identity check meanwhile) shows its error, and Submit stays to press again. */
    @Test
    fun aRefusedReviewSubmitCanBeSentAgain() {
        // An account of its own (the backend keeps the other test's account for the life of the class).
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "refusedsubmit")
        payAccountOnBackend(submitKyc = true)
        val d = AppDriver.launch().createWallet().openPayHubFromMailedLink()
        d.waitFor("Finish setting up Pay", 60); d.click("Finish setting up Pay")
        d.waitFor("Legal name"); d.setText(0, "Ann Example"); d.click("Next")
        d.click("Pick a date")
        d.click(LocalDate.now().minusYears(18).withDayOfMonth(1).format(DateTimeFormatter.ofPattern("MMMM d, yyyy", Locale.US)))
        d.click(d.findAll("Next").last()); d.click("Next")
        d.waitFor("Social Security number"); d.setText(0, "123456789"); d.click("Next")
        d.waitFor("Home address"); d.setText(0, "1 Main St, Springfield, IL 62701"); d.advance(1000)
        d.setText(2, "Springfield"); d.setText(3, "IL"); d.setText(4, "62701"); d.click("Next")
        d.waitFor("Identity document"); d.click("Passport", exact = true); d.click(d.findAll("Next").last()); d.advance(500)
        d.waitFor("I confirm these details are true and mine.")
        standin.Pay.identity_review(payUserId, approve = false)
        d.click("I confirm these details are true and mine."); d.click("Submit", exact = true); d.advance(1000)
        d.waitFor("verify your email first")
        d.click("Submit", exact = true); d.advance(1000)
        d.waitFor("verify your email first")
    }
}
