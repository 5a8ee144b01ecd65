/*
 * Decodes a returned RustBuffer into a Kotlin String by delegating to FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

private object ChainedRemoveLpToBtcSingleTxBroadcastLift {
    fun invoke(`it`: RustBuffer.ByValue): String = FfiConverterString.lift(it)
}
