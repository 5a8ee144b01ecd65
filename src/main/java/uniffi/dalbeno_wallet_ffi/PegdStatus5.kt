/*
 * Converts the RustBuffer produced by a completed Rust future into a PegdRowFfi through its record
 * converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object PegdStatus5 : (RustBuffer.ByValue) -> PegdRowFfi {
    override fun invoke(p1: RustBuffer.ByValue): PegdRowFfi = FfiConverterTypePegdRowFfi.lift(p1)
}
