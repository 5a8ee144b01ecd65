/*
 * Decodes a Rust buffer that holds a sequence into a list of TundraSupplyFfi entries.
 */
package uniffi.dalbeno_wallet_ffi

internal object TundraSupplyPositionsLift : (RustBuffer.ByValue) -> List<TundraSupplyFfi> {
    override fun invoke(rbuf: RustBuffer.ByValue): List<TundraSupplyFfi> {
        return FfiConverterSequenceTypeTundraSupplyFfi.lift(rbuf)
    }

}
