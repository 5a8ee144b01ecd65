package io.dalbeno.android.wallet

/**
 * Process-lifetime holder for a cross-chain draft handed from one screen to
 * the next. [take] consumes the pending draft and clears it.
 */
object XChainHandoff {

    data class Draft(
        val direction: Direction,
        val fromTicker: String,
        val fromNetwork: String,
        val toTicker: String,
        val toNetwork: String,
        val amount: String,
        val quoteId: String,
        val btcAddress: String,
        val walletAddress: String,
        val estimatedAmountTo: String,
        /** The token being swapped from; defaults to "BTC". */
        val sourceAsset: String = "BTC",
    )

    enum class Direction { BTC_TO_EVM, EVM_TO_BTC }

    /**
     * Makes a draft set on one thread visible to peek or take on another.
     */
    @Volatile
    private var pending: Draft? = null

    fun peek(): Draft? = pending

    fun set(d: Draft) {
        pending = d
    }

    /**
     * Consumes the draft: a second take returns null until set runs again, while peek leaves the
     * draft in place.
     */
    fun take(): Draft? {
        val d = pending
        pending = null
        return d
    }
}
