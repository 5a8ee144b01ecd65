/*
 * Reads the completed future's RustBuffer as a Kotlin String via the string converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object ChainedBtcToAlkaneAddLiquiditySingleTxBroadcastLift: Function1<RustBuffer.ByValue, String> {
    override fun invoke(buf: RustBuffer.ByValue): String {
        return FfiConverterString.lift(buf)
    }
}
