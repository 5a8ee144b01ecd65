package io.dalbeno.android.wallet

// Guard against an unpaid legacy frBTC burn: detects the cellpack
// `[4, 4444, 88]` and lets the caller ask for confirmation before proceeding.

object UnpaidBurnRule {

    /**
     * The legacy frBTC burn cellpack `[4, 4444, 88]`, compared as decimal
     * operand texts via [canonicalDecimal].
     */
    const val FRFB_LEGACY_BLOCK = "4"
    const val FRFB_LEGACY_TX = "4444"
    const val FRFB_BURN_OP = "88"

    // An optional leading plus sign followed by decimal digits only.
    private val DECIMAL = Regex("^\\+?[0-9]+$")

    /**
     * Canonicalizes a decimal-integer operand: `"+04"`/`"04"` both become `"4"`,
     * and `"0000"` becomes `"0"`, so a spelling variant can't bypass the literal
     * compare. Returns `null` when the text is not a non-negative decimal integer.
     */
    fun canonicalDecimal(raw: String): String? {
        val trimmed = raw.trim()
        // The text is trimmed first, so " 4 " matches, while "-4", "4.0", "0x4" and blank text
        // return null.
        if (!DECIMAL.matches(trimmed)) return null
        // Drop the sign and leading zeros; an all-zero value becomes "0".
        val unsigned = trimmed.removePrefix("+").trimStart('0')
        // For example, "+0004" becomes "4", and "+000" strips to "" and becomes "0".
        return unsigned.ifEmpty { "0" }
    }

    /** True iff the first three operands of `cellpack` canonicalize to
     *  (4, 4444, 88). */
    fun isUnpaidLegacyFrfbBurn(cellpack: List<String>): Boolean {
        // Fewer than three operands is never a burn, and operands past the third are ignored.
        if (cellpack.size < 3) return false
        val block = canonicalDecimal(cellpack[0])
        val tx = canonicalDecimal(cellpack[1])
        val op = canonicalDecimal(cellpack[2])
        // A null from non-decimal text never equals a constant, so such a cellpack goes to
        // proceed.
        return block == FRFB_LEGACY_BLOCK &&
            tx == FRFB_LEGACY_TX &&
            op == FRFB_BURN_OP
    }

    /**
     * Calls [ask] when `cellpack` is an unpaid legacy frBTC burn, otherwise
     * calls [proceed].
     */
    fun gate(cellpack: List<String>, ask: () -> Unit, proceed: () -> Unit) {
        if (isUnpaidLegacyFrfbBurn(cellpack)) ask() else proceed()
    }
}
