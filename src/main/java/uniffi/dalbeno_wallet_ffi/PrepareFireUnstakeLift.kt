/*
 * Lifts the RustBuffer that completion returns into a FirePreparation value through the shared
 * converter object.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireUnstakeLift : Function1<RustBuffer.ByValue, FirePreparation> {
    override fun invoke(buffer: RustBuffer.ByValue) =
        FfiConverterTypeFirePreparation.lift(buffer)
}
