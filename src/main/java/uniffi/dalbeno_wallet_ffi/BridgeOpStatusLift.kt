/*
 * Converts a RustBuffer into a BridgeOpStatusFfi through FfiConverterTypeBridgeOpStatusFfi.lift,
 * usable wherever a one-argument function is expected.
 */
package uniffi.dalbeno_wallet_ffi

@Suppress("FunctionName")
internal object BridgeOpStatusLift : Function1<RustBuffer.ByValue, BridgeOpStatusFfi> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeBridgeOpStatusFfi.lift(it)
}
