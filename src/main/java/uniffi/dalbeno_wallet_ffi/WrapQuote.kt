package uniffi.dalbeno_wallet_ffi

/**
 * Wrap projection: the unsigned BTC→frBTC `wrap()` PSBT plus
 * selection-quality metadata.
 *
 * `pendingInputsUsed` and `pendingInputsSats` report how many pending
 * UTXOs (and how many sats from them) the selection drew on.
 */
data class WrapQuote(
    var `feeSats`: ULong,
    var `changeSats`: ULong,
    var `wrapSats`: ULong,
    var `psbtHex`: String,
    var `numInputs`: UInt,
    var `pendingInputsUsed`: UInt,
    var `pendingInputsSats`: ULong,
    var `unsignedTxid`: String,
) {
    /**
     * Empty companion, so callers can declare extension functions reachable as WrapQuote.name
     * without an instance.
     */
    companion object
}
