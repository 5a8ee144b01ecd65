/*
 * Decodes the result buffer into a String using FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal fun dieselTreasuryBroadcastLift(rbuf: RustBuffer.ByValue): String {
    return FfiConverterString.lift(rbuf)
}
