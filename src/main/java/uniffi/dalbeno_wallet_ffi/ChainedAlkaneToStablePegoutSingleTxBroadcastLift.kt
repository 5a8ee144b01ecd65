/*
 * Decodes the completed future's raw buffer into a Kotlin String through FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

// lift the return value from the future.
internal object ChainedAlkaneToStablePegoutSingleTxBroadcastLift: Function1<RustBuffer.ByValue, String> {
    override fun invoke(it: RustBuffer.ByValue): String = FfiConverterString.lift(it)
}
