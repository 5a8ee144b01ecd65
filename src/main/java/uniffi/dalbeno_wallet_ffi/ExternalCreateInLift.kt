package uniffi.dalbeno_wallet_ffi

// Converts the result buffer to an ExternalCreateFfi.
internal object ExternalCreateInLift : (RustBuffer.ByValue) -> ExternalCreateFfi {
    /**
     * The buffer's layout must match what FfiConverterTypeExternalCreateFfi expects to read.
     */
    override fun invoke(value: RustBuffer.ByValue): ExternalCreateFfi = FfiConverterTypeExternalCreateFfi.lift(value)
}
