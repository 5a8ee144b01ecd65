/*
 * Turns the completed wallet view buffer into a ProjectedWalletViewFfi record using its
 * FfiConverter, after complete has returned that buffer.
 */
package uniffi.dalbeno_wallet_ffi

/**
 * @suppress
 */
@Suppress("NAME_SHADOWING")
internal object ProjectedWalletViewLift: (RustBuffer.ByValue) -> ProjectedWalletViewFfi {
    @Suppress("NAME_SHADOWING")
    override fun invoke(
            complete: RustBuffer.ByValue, 
        ): ProjectedWalletViewFfi {
            return FfiConverterTypeProjectedWalletViewFfi.lift(complete) 
    }
}
