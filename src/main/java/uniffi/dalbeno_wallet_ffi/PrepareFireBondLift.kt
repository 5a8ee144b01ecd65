/*
 * Decodes the completed future's RustBuffer into a FirePreparation through its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireBondLift : Function1<RustBuffer.ByValue, FirePreparation> {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFirePreparation.lift(it)
}
