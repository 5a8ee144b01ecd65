/*
 * Converts the completed future's RustBuffer into a Kotlin FirePreparation through
 * FfiConverterTypeFirePreparation.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireStakeLift : Function1<RustBuffer.ByValue, FirePreparation> {
    override fun invoke(buffer: RustBuffer.ByValue) =
        FfiConverterTypeFirePreparation.lift(buffer)
}
