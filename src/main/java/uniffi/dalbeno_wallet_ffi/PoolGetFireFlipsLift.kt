/*
 * Decodes a RustBuffer into a FireFlipsFfi, or null when the buffer encodes no value.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireFlipsLift : (RustBuffer.ByValue) -> FireFlipsFfi? {
    override fun invoke(block: RustBuffer.ByValue) : FireFlipsFfi? {
        return FfiConverterOptionalTypeFireFlipsFfi.lift(block) 
    }
}
