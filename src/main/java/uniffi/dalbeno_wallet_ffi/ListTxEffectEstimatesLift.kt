/*
 * Decodes a completed future's Rust buffer into a list of TxEffectEstimateFfi values.
 */
package uniffi.dalbeno_wallet_ffi

internal object ListTxEffectEstimatesLift : (RustBuffer.ByValue) -> List<TxEffectEstimateFfi> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterSequenceTypeTxEffectEstimateFfi.lift(it)
}
