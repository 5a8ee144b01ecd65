/*
 * Decodes a finished future's RustBuffer into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastRawTxLift : (uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(buf: uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue) = FfiConverterString.lift(buf)
}
