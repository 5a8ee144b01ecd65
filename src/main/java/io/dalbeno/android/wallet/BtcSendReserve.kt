package io.dalbeno.android.wallet

import uniffi.dalbeno_wallet_ffi.BtcSendMaxQuote

/**
 * BTC fee reserve for sweep and send-all preflights, estimated from per-script-type vbyte sizes.
 */
object BtcSendReserve {
    /** Fixed transaction overhead in vbytes. */
    const val OVERHEAD_VBYTES: Double = 11.0
    /** Largest recipient output in vbytes. */
    const val LARGEST_RECIPIENT_VBYTES: Double = 51.0
    /** Rounding allowance in vbytes. */
    const val ROUNDING_VBYTES: Double = 2.0
    /** Bitcoin dust floor in sats. */
    const val DUST_SATS: Long = 546L

    /**
     * Per-input vbytes by script type:
     *   legacy p2pkh                 148
     *   nested segwit p2sh/p2wpkh     91
     *   native segwit p2wpkh          68
     *   taproot p2tr                  58
     */
    fun inputVbytes(kind: AddressKindPref): Double = when (kind) {
        AddressKindPref.TAPROOT_P2TR                -> 58.0
        AddressKindPref.SEGWIT_P2WPKH               -> 68.0
        AddressKindPref.NESTED_SEGWIT_P2SH_P2WPKH   -> 91.0
        AddressKindPref.LEGACY_P2PKH                -> 148.0
    }

    /** The vbytes charged per input: never below the native segwit input size. */
    fun chargedInputVbytes(kind: AddressKindPref): Double =
        maxOf(inputVbytes(kind), inputVbytes(AddressKindPref.SEGWIT_P2WPKH))

    /**
     * Change-output vbytes by address kind: taproot 43, segwit 31, wrapped-segwit 32,
     * legacy 34.
     */
    fun changeOutputVbytes(kind: AddressKindPref): Double = when (kind) {
        AddressKindPref.TAPROOT_P2TR                -> 43.0
        AddressKindPref.SEGWIT_P2WPKH               -> 31.0
        AddressKindPref.NESTED_SEGWIT_P2SH_P2WPKH   -> 32.0
        AddressKindPref.LEGACY_P2PKH                -> 34.0
    }

    /**
     * Fee reserve vbytes for BTC-only movements, given the spendable input count.
     * Reserves the largest recipient output plus change unconditionally and includes a
     * rounding allowance.
     */
    fun reserveVbytes(kind: AddressKindPref, inputs: Int): Double {
        // Zero or negative counts are charged as one input, so the reserve never drops below a
        // single-input transaction.
        val n = maxOf(inputs, 1)
        // Taproot with 2 inputs is charged (68*2) + 11 + 43 + 51 + 2 = 243 vB, which is 608 sats
        // at 2.5 sat/vB.
        return (chargedInputVbytes(kind) * n) +
                OVERHEAD_VBYTES +
                changeOutputVbytes(kind) +
                LARGEST_RECIPIENT_VBYTES +
                ROUNDING_VBYTES +
                inputCountVarintVbytes(n)
    }

    /** Sats reserve = reserveVbytes * fee rate, rounded up; the fee rate is floored at 1 sat/vB. */
    fun reserveSats(feeRate: Float, kind: AddressKindPref, inputs: Int): Long =
        kotlin.math.ceil(reserveVbytes(kind, inputs) * maxOf(1.0, feeRate.toDouble())).toLong()

    /**
     * Fee reserve vbytes for a multisend, given the spendable input count, the recipient card count
     * and the number of cards that carry an alkane:
     *   - inputs: the spendable inputs (at least one) plus one per alkane card, at the charged input size,
     *   - outputs: 31 vB per recipient plus two more, 20 vB per recipient, and the extra change size
     *     over 31 vB for the wallet's kind,
     *   - overhead 11 vB,
     *   - when alkane cards exist: 31 vB per alkane card plus 12 vB.
     */
    fun multisendReserveVbytes(kind: AddressKindPref, inputs: Int, cards: Int, alkaneCards: Int): Double {
        // Negative alkane counts are treated as zero. They add no inputs, outputs or dust.
        val carriers = maxOf(alkaneCards, 0)
        val n = maxOf(inputs, 1) + carriers
        // A card count below 1 is still charged as one recipient.
        val recipients = maxOf(cards, 1)
        val txBody = (n * chargedInputVbytes(kind)) +
                OVERHEAD_VBYTES +
                ((recipients + 2) * 31.0) +
                (recipients * 20.0) +
                maxOf(0.0, changeOutputVbytes(kind) - 31.0)

        // Segwit with 1 input, 2 cards and 1 alkane card is 311 vB of body plus 43 vB, giving 354
        // vB.
        return txBody + if (carriers > 0) carriers * 31.0 + 12.0 else 0.0
    }

    /**
     * Multisend reserve sats: vbytes * fee rate (rounded up) + dust for each alkane card plus one
     * more when any exist + one dust output when runes are unproven.
     */
    fun multisendReserveSats(
        feeRate: Float,
        kind: AddressKindPref,
        inputs: Int,
        cards: Int,
        alkaneCards: Int,
        runesUnproven: Boolean = true
    ): Long {
        val base = kotlin.math.ceil(
            multisendReserveVbytes(kind, inputs, cards, alkaneCards) * maxOf(1.0, feeRate.toDouble())
        ).toLong()
        // One alkane card adds 2 * 546 = 1092 dust sats on top of the fee.
        val carrierDust = if (alkaneCards > 0) (alkaneCards + 1) * DUST_SATS else 0L
        return base + carrierDust + if (runesUnproven) DUST_SATS else 0L
    }

    /** Whether runes are routed per the quote; a missing quote counts as unproven. */
    fun runesUnprovenFrom(quote: BtcSendMaxQuote?): Boolean {
        return quote?.runesRouted ?: true
    }

    /**
     * The reserve for a BTC leg: two or more cards use the multisend reserve, otherwise the
     * single-send reserve.
     */
    fun reserveFor(
        feeRate: Float,
        kind: AddressKindPref,
        inputs: Int,
        cards: Int,
        alkaneCards: Int,
        runesUnproven: Boolean = true
    ): Long = if (cards >= 2) {
        multisendReserveSats(
            feeRate, kind, inputs, cards, alkaneCards, runesUnproven,
        )
    } else {
        // Zero or one card takes this path, which ignores alkaneCards and runesUnproven.
        reserveSats(feeRate, kind, inputs)
    }

    // Extra input-count var-int bytes once the count no longer fits in one byte.
    fun inputCountVarintVbytes(inputs: Int): Double =
        if (inputs >= 253) 2.0 else 0.0
}
