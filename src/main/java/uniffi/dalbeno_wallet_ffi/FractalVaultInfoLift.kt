/*
 * Decodes the completed vault-info buffer into a FractalVaultInfoFfi record using
 * FfiConverterTypeFractalVaultInfoFfi, not a String.
 */
package uniffi.dalbeno_wallet_ffi

internal object FractalVaultInfoLift : Function1<RustBuffer.ByValue, FractalVaultInfoFfi> {
    override fun invoke(it: RustBuffer.ByValue): FractalVaultInfoFfi = FfiConverterTypeFractalVaultInfoFfi.lift(it)
}
