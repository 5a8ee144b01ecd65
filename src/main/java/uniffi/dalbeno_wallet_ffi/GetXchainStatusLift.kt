/*
 * Decodes a completed future's Rust buffer into an XChainStatusFfi through its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object GetXchainStatusLift : (RustBuffer.ByValue) -> XChainStatusFfi {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeXChainStatusFfi.lift(it)
}
