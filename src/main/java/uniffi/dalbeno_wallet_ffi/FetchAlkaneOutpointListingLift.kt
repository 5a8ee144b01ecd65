/*
 * Lifts a RustBuffer into one AlkaneOutpointListing using the type's FFI converter.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchAlkaneOutpointListingLift: Function1<RustBuffer.ByValue, AlkaneOutpointListing> {
    override fun invoke(buffer: RustBuffer.ByValue) = FfiConverterTypeAlkaneOutpointListing.lift(buffer)
}
