/*
 * Converts the future's RustBuffer result into a Kotlin String with FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object BroadcastMultisendLift : (uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue) -> kotlin.String {
    override fun invoke(buf: uniffi.dalbeno_wallet_ffi.RustBuffer.ByValue) = FfiConverterString.lift(buf)
}
