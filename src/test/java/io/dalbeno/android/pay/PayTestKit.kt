package io.dalbeno.android.pay

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import io.dalbeno.android.testing.AppDriver
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.robolectric.RuntimeEnvironment

/** The Pay user id the app derives from the device. */
internal val payUserId get() = RuntimeEnvironment.getApplication().let {
    "android-${Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) ?: "anon"}"
}

/** An authenticator app: the RFC 6238 code of the base32 [secret] now. */
internal fun totp(secret: String): String {
    val bits = secret.map { "ABCDEFGHIJKLMNOPQRSTUVWXYZ234567".indexOf(it).toString(2).padStart(5, '0') }.joinToString("")
    val key = bits.chunked(8).filter { it.length == 8 }.map { it.toInt(2).toByte() }.toByteArray()
    val step = System.currentTimeMillis() / 30_000
    val h = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        .doFinal(ByteArray(8) { (step shr (56 - 8 * it)).toByte() })
    val o = h.last().toInt() and 0x0f
    val bin = ((h[o].toInt() and 0x7f) shl 24) or ((h[o + 1].toInt() and 0xff) shl 16) or ((h[o + 2].toInt() and 0xff) shl 8) or (h[o + 3].toInt() and 0xff)
    return "%06d".format(bin % 1_000_000)
}

/**
 * The account as the onboarding leaves it, made on the backend's side: email confirmed through the
 * mailed link and, with [submitKyc], the identity check submitted (IDENTITY_PENDING).
 */
internal fun payAccountOnBackend(submitKyc: Boolean) {
    standin.Pay.pay_start_email_verify(payUserId, "ann@example.com")
    standin.Pay.pay_confirm_email(payUserId, standin.Pay.outbox.last().second.substringAfter("token="))
    if (submitKyc) standin.Pay.pay_start_kyc(payUserId)
}

/** The Pay hub as a mailed sign-in link opens it (the backend mails one to the account's address). */
internal fun AppDriver.openPayHubFromMailedLink(): AppDriver {
    standin.Pay.pay_start_email_verify(payUserId, "ann@example.com")
    controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(standin.Pay.outbox.last().second))); settle(); advance(2000)
    return this
}

/** Settings › (any page) › Buy BTC. */
internal fun AppDriver.openBuyBtc(): AppDriver {
    openSettings("Address book"); click("Buy BTC", exact = true); advance(1000)
    return this
}
