/*
 * Decodes the RustBuffer into a FireEmissionFfi, or null when the buffer encodes no value.
 */
package uniffi.dalbeno_wallet_ffi

internal object PoolGetFireEmissionOnLift : (RustBuffer.ByValue) -> FireEmissionFfi? {
    override fun invoke(result: RustBuffer.ByValue) : FireEmissionFfi? {
        return FfiConverterOptionalTypeFireEmissionFfi.lift(result)
    }
}
