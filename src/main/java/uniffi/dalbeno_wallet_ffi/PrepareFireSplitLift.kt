/*
 * Turns the Rust buffer returned by the finished future into a FirePreparation with its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireSplitLift : Function1<RustBuffer.ByValue, FirePreparation> {
    override fun invoke(buffer: RustBuffer.ByValue) =
        FfiConverterTypeFirePreparation.lift(buffer)
}
