package uniffi.dalbeno_wallet_ffi

/**
 * Snapshot of wallet state; the field comments tie several values to one fetch. Because it is a
 * data class, equality, hashCode and copy cover every constructor property, and lists compare
 * element by element. All fields are var, so changing one after storing the instance in a
 * hash-based set or map breaks later lookups. Only the last four parameters have defaults, so
 * callers may omit them; every other field must be passed. Counts, heights and sat amounts are
 * unsigned and cannot go negative, while pendingBtcDeltaSats is a signed Long so it can show
 * outgoing spends.
 */
data class RealtimeStateFfi (
    var `fetchedAtUnixMs`: ULong, 
    var `btcHeight`: ULong, 
    var `metashrewHeight`: ULong, 
    var `btcUsd`: kotlin.Double, 
    var `frbtcUsd`: kotlin.Double, 
    var `pools`: List<RealtimePool>, 
    var `address`: kotlin.String?, 
    var `btcSats`: ULong, 
    var `alkanes`: List<RealtimeAlkane>, 
    var `utxos`: List<RealtimeUtxo>, 
    var `utxoCount`: kotlin.UInt, 
    var `lastError`: kotlin.String?, 
    /**
     * Sats the user has already sent via a prior unwrap but the FR-BTC
     * dalbeno contract hasn't counted yet — the unwraps queue cursor
     * is strictly past their `redeem_id`. Subtract from the displayed
     * unwrap pending if you don't want to double-bill the user. 0 if
     * no pending unwraps are in the BROADCASTED phase.
     */
    var `pendingBtcSats`: ULong, 
    /**
     * Net unconfirmed BTC change. Positive = incoming receipts, negative
     * = outgoing spends. Saturates at i64 bounds.
     */
    var `pendingBtcDeltaSats`: Long, 
    /**
     * Per-token unconfirmed alkane delta. A net-zero alkane row is
     * filtered out.
     */
    var `pendingAlkanes`: List<RealtimeAlkane>, 
    /**
     * Number of in-flight txs the FFI saw partial alkanes traces for
     * (typically unwrap broadcasts).
     */
    var `pendingTxCount`: kotlin.UInt, 
    /**
     * Unspent redeem UTXOs the wallet can prove ownership of — i.e.
     * unspent_unwrap_outpoints filtered against the user's utxo_rows.
     * `pending = true` rows are txs still in the mempool (no block
     * confirmation yet); display as "Pending" instead of "Final".
     */
    var `userUnwraps`: List<WalletUnwrapFfi>, 
    /**
     * BTC vaults whose `eth_address` matches one of the user's derived
     * ETH addresses. Lets the wallet show "X BTC arriving from ETH" and
     * a Claim button without needing to monitor the contract.
     */
    var `userEvmDeposits`: List<WalletEvmDepositFfi>, 
    /**
     * One-shot signer snapshot read at the same instant the rest of this
     * state was fetched. NULL if address resolution failed (e.g. v1 mnemonic
     * we can't address).
     */
    var `signer`: SignerStateFfi?, 
    /**
     * Bundle of static system / network constants read at snapshot time.
     * NULL if none of the health fields populated.
     */
    var `health`: SystemHealthFfi?, 
    /**
     * Current sat/vB estimates. NULL if esplora didn't answer this poll.
     */
    var `feeEstimates`: FeeEstimates?, 
    /**
     * frBTC → BTC redeem premium in sats. 0 when FR-BTC contracts
     * aren't deployed on the active network.
     */
    var `frbtcWrapPremium`: ULong, 
    /**
     * Backend-published minimum Android `versionCode` allowed to keep
     * running this app. 0 on regtest and non-Mainnet networks (no
     * enforcement). Wallets compare to BuildConfig.VERSION_CODE; if
     * BuildConfig < this, surface a forced-upgrade dialog and block startup.
     */
    var `minVersionCode`: kotlin.UInt, 
    /**
     * Block height at which the frBTC v2 "Keep-or-Burn" stake escrow
     * activates. 0 where no such fork applies.
     *
     * Wallets compare the current height (`metashrewHeight`) to this
     * value. While current < fork height: render the v1 "Wrap $F" tile.
     * At or past: render the v2 "Keep $F / Burn $F" tile and skip the
     * stake-expiry copy entirely.
     */
    var `frBtcV2ForkHeight`: ULong, 
    /**
     * Prefilled activity history for the active (mnemonic, address), so
     * callers can render Activity on first paint.
     */
    var `initialActivity`: List<ActivityRow>, 
    /**
     * Fire-protocol dashboard bundle. NULL when the active network
     * doesn't have fire contracts deployed.
     */
    var `fireDashboard`: FireDashboardFfi?, 
    var `addressStateSource`: FfiAddressStateSource? = null, 
    var `addressStateAsOfUnixMs`: ULong = 0u, 
    var `perAddress`: List<RealtimeAddressBalanceFfi> = listOf(), 
    var `spendWait`: SpendWaitFfi? = null, 
    ) {
    /**
     * This empty companion gives other code a RealtimeStateFfi.Companion to attach extension
     * functions to, called on the class name.
     */
    companion object
}
