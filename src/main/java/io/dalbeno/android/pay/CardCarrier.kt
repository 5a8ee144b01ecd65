package io.dalbeno.android.pay

/**
 * assetKey is the file name that logoUrl builds the logo path from.
 */
enum class CardCarrier(val displayName: String, val assetKey: String) {
    VISA("Visa", "visa"),
    MASTERCARD("Mastercard", "mastercard"),
    AMEX("American Express", "amex"),
    DISCOVER("Discover", "discover"),
    DINERS("Diners Club", "diners"),
    JCB("JCB", "jcb");

    /** Static SVG logo for this carrier, keyed by [assetKey]. */
    val logoUrl: String
        get() = "https://cdn.wallet.example/cards/${assetKey}.svg"
}
