/*
 * Converts the completed future's RustBuffer into a ChainedSwapPreparation, with all decoding done
 * by FfiConverterTypeChainedSwapPreparation.lift.
 */
package uniffi.dalbeno_wallet_ffi

// Lift function for lifting the output of the future.
internal object ChainedBtcToAlkanePrepareLift: (RustBuffer.ByValue) -> ChainedSwapPreparation {
    override fun invoke(it: RustBuffer.ByValue): ChainedSwapPreparation {
        return FfiConverterTypeChainedSwapPreparation.lift(it)
    }
}
