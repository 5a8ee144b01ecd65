package uniffi.dalbeno_wallet_ffi

// Converts the result buffer to a String.
internal object ExecuteFireStakeLift : (RustBuffer.ByValue) -> String {
    /**
     * Decoding must match the rust_buffer future whose result this buffer holds.
     */
    override fun invoke(value: RustBuffer.ByValue): String = FfiConverterString.lift(value)
}
