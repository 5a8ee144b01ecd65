/*
 * Decodes a completed result buffer into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object ProjectedWalletStateLift: (RustBuffer.ByValue) -> String {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            complete: RustBuffer.ByValue, 
        ): String {
            return FfiConverterString.lift(complete) 
    }
}
