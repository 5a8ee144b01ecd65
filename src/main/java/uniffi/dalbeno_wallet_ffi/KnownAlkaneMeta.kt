/*
 * Mutable record identifying a token by unsigned block and tx numbers, plus symbol, decimal count,
 * name and icon URL.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * Alkane token metadata.
 */
data class KnownAlkaneMeta(
    var block: kotlin.UInt,
    var tx: kotlin.ULong,
    var symbol: kotlin.String,
    var decimals: kotlin.UByte,
    var name: kotlin.String,
    var iconUrl: kotlin.String
) {
    companion object
}
