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


/**
 * Best-effort carrier detection from a card number by prefix rules.
 * Non-digit characters are ignored; returns null when nothing matches.
 */
fun detectCardCarrier(number: String): CardCarrier? {
    // Separators such as spaces or dashes are dropped first, so "4111-1111" is matched as
    // "41111111".
    val digits = number.filter { it.isDigit() }
    // Input with no digits at all, including an empty string, has no carrier.
    if (digits.isEmpty()) return null
    // Branches are tried in order and the first match wins. A prefix too short for a range check
    // gives null, so the result can change as more digits are typed.
    return when {
        digits.startsWith("4") -> CardCarrier.VISA
        // Amex: 34 or 37
        (digits.startsWith("34") || digits.startsWith("37")) && digits.length >= 2 ->
            CardCarrier.AMEX
        // Mastercard: 51-55 or 2221-2720
        (digits.length >= 2 && digits.take(2).toIntOrNull()?.let { it in 51..55 } == true) ||
            (digits.length >= 6 && digits.take(6).toIntOrNull()?.let { it in 222100..272099 } == true) ||
            (digits.length >= 4 && digits.take(4).toIntOrNull()?.let { it in 2221..2720 } == true) ->
            CardCarrier.MASTERCARD
        // Discover: 6011 or 65 or 644-649 or 622126-622925
        digits.startsWith("6011") ||
            (digits.length >= 2 && digits.startsWith("65")) ||
            (digits.length >= 3 && digits.take(3).toIntOrNull()?.let { it in 644..649 } == true) ||
            (digits.length >= 6 && digits.take(6).toIntOrNull()?.let { it in 622126..622925 } == true) ->
            CardCarrier.DISCOVER
        // Diners: 36/38 or 300-305
        ((digits.startsWith("36") || digits.startsWith("38")) && digits.length >= 2) ||
            (digits.length >= 3 && digits.take(3).toIntOrNull()?.let { it in 300..305 } == true) ->
            CardCarrier.DINERS
        // JCB: 35
        digits.startsWith("35") && digits.length >= 2 -> CardCarrier.JCB
        else -> null
    }
}

/** Map a brand name (case-insensitive, trimmed) to a known carrier. */
fun carrierFromBrand(brand: String): CardCarrier? =
    when (brand.trim().lowercase()) {
        "visa" -> CardCarrier.VISA
        "mastercard", "mc", "master card" -> CardCarrier.MASTERCARD
        "amex", "american express" -> CardCarrier.AMEX
        "discover" -> CardCarrier.DISCOVER
        "diners", "diners club" -> CardCarrier.DINERS
        "jcb" -> CardCarrier.JCB
        else -> null
    }
