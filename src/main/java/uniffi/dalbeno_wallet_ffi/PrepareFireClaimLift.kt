/*
 * Decodes the completed future's RustBuffer into a FirePreparation through the shared converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireClaimLift : Function1<RustBuffer.ByValue, FirePreparation> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFirePreparation.lift(it)
}
