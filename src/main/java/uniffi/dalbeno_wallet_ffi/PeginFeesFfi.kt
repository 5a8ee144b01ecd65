/*
 * Data class holding two fee values: `flatFee` as text and `protocolFeeBps` as an unsigned 16-bit
 * number.
 */
package uniffi.dalbeno_wallet_ffi

public data class PeginFeesFfi(
    var `flatFee`: kotlin.String,
    var `protocolFeeBps`: kotlin.UShort,
) {
    public companion object
}
