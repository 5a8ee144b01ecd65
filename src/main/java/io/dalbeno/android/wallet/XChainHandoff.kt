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
     * Stages the draft a cross-chain entry of the swap form opens with: the symbols picked there
     * when they fit [direction] (else USDC on its network), the typed [amount], and this wallet's
     * [btcAddress] (payout, refund) and [walletAddress]. Without a quote yet, the quote id is empty.
     */
    fun stageFromSwap(direction: Direction, from: String, to: String, amount: String, btcAddress: String, walletAddress: String) {
        val evm = (if (direction == Direction.BTC_TO_EVM) to else from).lowercase().takeIf { it in EVM_TICKERS } ?: "usdc"
        val net = XChainNetworkRegistry.networkFor(evm)
        val btc = if (direction == Direction.BTC_TO_EVM) listOf("btc", "btc") else listOf(evm, net)
        val other = if (direction == Direction.BTC_TO_EVM) listOf(evm, net) else listOf("btc", "btc")
        set(Draft(direction, btc[0], btc[1], other[0], other[1], amount.trim(), "", btcAddress, walletAddress, "",
            sourceAsset = from.takeIf { it == "BTC" || it == "frBTC" } ?: "BTC"))
    }

    private val EVM_TICKERS = setOf("usdc", "usdt", "eth")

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
