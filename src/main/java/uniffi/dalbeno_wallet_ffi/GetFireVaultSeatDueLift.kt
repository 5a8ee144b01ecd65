/*
 * Decodes a completed future's Rust buffer into a FireVaultSeatDueFfi through its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object GetFireVaultSeatDueLift : (RustBuffer.ByValue) -> FireVaultSeatDueFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeFireVaultSeatDueFfi.lift(it)
}
