/*
 * Decodes the raw buffer from the completed future into a FirePreparation, with the same converter
 * as the other preparations.
 */
package uniffi.dalbeno_wallet_ffi

internal object PrepareFireVaultSeatPokeLift : Function1<RustBuffer.ByValue, FirePreparation> {
    override fun invoke(buffer: RustBuffer.ByValue) =
        FfiConverterTypeFirePreparation.lift(buffer)
}
