/*
 * Decodes a completed future's result buffer into a PayAddressAutocompleteResultFfi with that
 * type's converter lift.
 */
package uniffi.dalbeno_wallet_ffi

internal object PayAddressAutocompleteLift : (RustBuffer.ByValue) -> PayAddressAutocompleteResultFfi {
    override fun invoke(it: RustBuffer.ByValue): uniffi.dalbeno_wallet_ffi.PayAddressAutocompleteResultFfi = FfiConverterTypePayAddressAutocompleteResultFfi.lift(it)
}
