/*
 * Decodes a completed future's Rust buffer into an OutpointBalance through its converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object GetOutpointBalanceLift : (RustBuffer.ByValue) -> OutpointBalance {
    override fun invoke(it: RustBuffer.ByValue) = FfiConverterTypeOutpointBalance.lift(it)
}
