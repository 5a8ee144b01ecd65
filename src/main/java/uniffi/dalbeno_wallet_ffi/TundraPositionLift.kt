/*
 * Decodes a completed future's Rust buffer into a single TundraPositionFfi value.
 */
package uniffi.dalbeno_wallet_ffi

internal object TundraPositionLift : (RustBuffer.ByValue) -> TundraPositionFfi {
    override fun invoke(rbuf: RustBuffer.ByValue): TundraPositionFfi {
        return FfiConverterTypeTundraPositionFfi.lift(rbuf)
    }

}
