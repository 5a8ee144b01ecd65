package io.dalbeno.android.wallet.fractal

import io.dalbeno.android.R

import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

import uniffi.dalbeno_wallet_ffi.FfiAddressKind

/**
 * Pure decisions and formatting for the Fractal swap/deposit surfaces, kept out of composables
 * so the UI cannot restate or drift them.
 */
object FractalSwapForm {
    /** Decimal places of fBTC/WBTC. */
    const val FB_DECIMALS: Int = 8

    /**
     * An absent fraction makes group 2 an empty string, so "2" yields whole "2" and frac "".
     */
    private val FB_AMOUNT = Regex("""^(\d*)(?:\.(\d*))?$""")

    /**
     * Parses a user-typed decimal [text] into fBTC/WBTC INTEGER BASE UNITS (sats) with ZERO
     * float arithmetic.
     *
     * Returns null (Continue stays disabled, nothing is built) on ANY of: empty, non-numeric,
     * negative, a bare "." , more than [FB_DECIMALS] fractional digits, or overflow —
     * there is NO silent rounding (a truncated amount would settle a different number than the
     * user typed). Accepts "2", "2.", ".5", "2.50". A ZERO total parses to 0 (the caller treats
     * it like an empty field: CTA stays disabled).
     */
    fun parseFb(text: String): Long? {
        val t = text.trim()
        if (t.isEmpty()) return null
        // Only digits and at most one '.', integer or fractional part may be empty but not both.
        val m = FB_AMOUNT.matchEntire(t) ?: return null
        val whole = m.groupValues[1]
        val frac = m.groupValues[2]
        if (whole.isEmpty() && frac.isEmpty()) return null
        if (frac.length > FB_DECIMALS) return null // no silent rounding
        return try {
            val w = if (whole.isEmpty()) 0L else whole.toLong()
            // Right-padding scales the fraction to base units: "2.5" gives frac "50000000", so the
            // total is 2 × 10^8 + 50,000,000 = 250,000,000.
            val f = if (frac.isEmpty()) 0L else frac.padEnd(FB_DECIMALS, '0').toLong()
            val scale = 100_000_000L // 10^8, exact
            // Whole parts above about 92 billion overflow Long here and come back as null, never
            // wrapped.
            Math.addExact(Math.multiplyExact(w, scale), f)
        } catch (_: ArithmeticException) {
            null
        } catch (_: NumberFormatException) {
            null
        }
    }

    /** The Continue-button decision, pure + ordered (empty before below-min). */
    fun depositCta(amountSats: Long?, minSats: Long): Cta = when {
        // Zero is caught here first, so it shows EnterAmount, never BelowMin.
        amountSats == null || amountSats <= 0L -> Cta.EnterAmount
        amountSats < minSats -> Cta.BelowMin(minSats)
        else -> Cta.Ready
    }

    /** Canonical dot-decimal fBTC amount with no trailing zeros (`1250000`→"0.0125", `200000000`→"2"). */
    fun fbText(sats: Long): String =
        BigDecimal.valueOf(sats).movePointLeft(FB_DECIMALS).stripTrailingZeros().toPlainString()

    /** BTC amount WITH US-locale grouping — for DISPLAY labels only. Never feed this string back
     *  into [parseFb]: parse from RAW sats, not from a formatted label. */
    fun satsText(sats: Long): String =
        NumberFormat.getIntegerInstance(Locale.US).format(sats)

    fun openingOf(walletId: String, kind: FfiAddressKind, subaccount: UInt): FractalOpening =
        FractalOpening(walletId, kind, subaccount)

    /** Redeem is offered only when the gate offers the REDEEM pair and a destination is set. */
    fun redeemCta(gate: FractalGate, destination: String?): Boolean =
        gate == FractalGate.Offered(FractalPair.REDEEM) && !destination.isNullOrEmpty()

    /** The vault is (re)read while the surface is active and the vault is not yet ready. */
    fun shouldReadVault(active: Boolean, vault: FractalVault): Boolean =
        active && vault !is FractalVault.Ready

    /** Notice string for a failed vault registration, or null when there is nothing to show. */
    fun vaultNotice(vault: FractalVault): Int? =
        if (vault is FractalVault.Failed) R.string.fractal_deposit_register_failed else null

    /** Pure Swap-card Continue decision. All money is int64 base units, never Double. */
    sealed interface Cta {
        data object EnterAmount : Cta
        /** `minSats` rides the case so the BelowMin copy never hardcodes the coordinator minimum. */
        data class BelowMin(val minSats: Long) : Cta
        data object Ready : Cta
    }

}
