package uniffi.dalbeno_wallet_ffi

// Converts the result buffer to an ExternalCreateFfi.
internal object ExternalCreateOutLift : (RustBuffer.ByValue) -> ExternalCreateFfi {
    /**
     * Out shares the In record type, so decoding is identical.
     */
    override fun invoke(value: RustBuffer.ByValue): ExternalCreateFfi = FfiConverterTypeExternalCreateFfi.lift(value)
}
