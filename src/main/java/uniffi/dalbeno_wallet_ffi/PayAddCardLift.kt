/*
 * Turns a completed result buffer into a PayAddCardResultFfi using that type's converter lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAddCardLift : (RustBuffer.ByValue) -> PayAddCardResultFfi {
    override fun invoke(it: RustBuffer.ByValue): uniffi.dalbeno_wallet_ffi.PayAddCardResultFfi = FfiConverterTypePayAddCardResultFfi.lift(it)
}
