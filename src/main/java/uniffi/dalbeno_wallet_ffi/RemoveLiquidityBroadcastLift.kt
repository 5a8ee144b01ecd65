/*
 * Converts the completed future's RustBuffer into a Kotlin String using FfiConverterString.
 */
package uniffi.dalbeno_wallet_ffi

internal object RemoveLiquidityBroadcastLift: (RustBuffer.ByValue) -> String {
    override fun invoke(it: RustBuffer.ByValue): String = FfiConverterString.let { c -> c.lift(it) }
}
