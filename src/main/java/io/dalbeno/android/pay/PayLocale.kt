package io.dalbeno.android.pay

import java.util.Locale

/**
 * Locale gates for Pay and Buy BTC.
 *
 * [isPayAvailable] — Pay is switched off by [PAY_ENABLED], so it ships to no one.
 *
 * [isBuyBtcAvailable] — gated on the device region being a supported country.
 */
object PayLocale {
    /** Master switch for Buy BTC. */
    const val BUY_BTC_ENABLED = true

    /** Master switch for Pay. */
    const val PAY_ENABLED = false

    private val SUPPORTED_COUNTRIES = setOf("US")

    private fun localeSupported(): Boolean {
        // Read on every call, so a change of default locale is picked up at once.
        val country = Locale.getDefault().country.uppercase()
        // A locale with no region gives an empty country, which counts as unsupported.
        return country.isNotEmpty() && country in SUPPORTED_COUNTRIES
    }

    val isBuyBtcAvailable: Boolean
        get() = BUY_BTC_ENABLED && localeSupported()

    /**
     * PAY_ENABLED is false, so this is always false.
     */
    val isPayAvailable: Boolean
        get() = PAY_ENABLED && localeSupported()
}
