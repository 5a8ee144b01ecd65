/*
 * Lifts the RustBuffer into a FireFlipsFfi, yielding null when it encodes an absent value.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireFlipsOnLift : (RustBuffer.ByValue) -> FireFlipsFfi? {
    override fun invoke(result: RustBuffer.ByValue) : FireFlipsFfi? {
        return FfiConverterOptionalTypeFireFlipsFfi.lift(result)
    }
}
