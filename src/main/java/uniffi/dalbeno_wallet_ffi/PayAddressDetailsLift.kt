/*
 * Decodes a completed future's result buffer into a PayAddressDetailsResultFfi through that type's
 * converter lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAddressDetailsLift : (RustBuffer.ByValue) -> PayAddressDetailsResultFfi {
    override fun invoke(it: RustBuffer.ByValue): uniffi.dalbeno_wallet_ffi.PayAddressDetailsResultFfi = FfiConverterTypePayAddressDetailsResultFfi.lift(it)
}
