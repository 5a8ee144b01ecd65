/*
 * Decodes the finished future's RustBuffer into a CreatePoolTwoTxBundleFfi, delegating every field
 * to FfiConverterTypeCreatePoolTwoTxBundleFfi.lift.
 */
package uniffi.dalbeno_wallet_ffi

// Lift function for lifting the output of the future.
internal object ChainedBtcToAlkaneCreatePoolTwoTxPrepareLift: (RustBuffer.ByValue) -> CreatePoolTwoTxBundleFfi {
    override fun invoke(it: RustBuffer.ByValue): CreatePoolTwoTxBundleFfi {
        return FfiConverterTypeCreatePoolTwoTxBundleFfi.lift(it)
    }
}
