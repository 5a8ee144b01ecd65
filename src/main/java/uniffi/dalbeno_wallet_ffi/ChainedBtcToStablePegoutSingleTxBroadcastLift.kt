/*
 * Decodes the finished future's RustBuffer into a Kotlin String using the string converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToStablePegoutSingleTxBroadcastLift : Function1<RustBuffer.ByValue, kotlin.String > {
    override fun invoke(
        buffer: RustBuffer.ByValue
    ): kotlin.String = FfiConverterString.lift(buffer)
}
