/*
 * Converts the future's RustBuffer into a nullable String, giving null when the buffer encodes no
 * value.
 */
package uniffi.dalbeno_wallet_ffi

internal object PendingTxRawHex5 : (RustBuffer.ByValue) -> String? {
    override fun invoke(p1: RustBuffer.ByValue): String? = FfiConverterOptionalString.lift(p1)
}
