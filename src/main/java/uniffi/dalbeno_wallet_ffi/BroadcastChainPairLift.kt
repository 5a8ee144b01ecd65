/*
 * Converts a RustBuffer into a ChainBroadcastResult through
 * FfiConverterTypeChainBroadcastResult.lift, usable wherever a one-argument function is expected.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object BroadcastChainPairLift : Function1<RustBuffer.ByValue, ChainBroadcastResult> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeChainBroadcastResult.lift(it)
}
