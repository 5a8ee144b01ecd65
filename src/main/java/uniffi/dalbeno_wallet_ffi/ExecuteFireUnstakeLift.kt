package uniffi.dalbeno_wallet_ffi

// Converts the result buffer to a String.
internal object ExecuteFireUnstakeLift : (RustBuffer.ByValue) -> String {
    /**
     * Both fire paths return text, so both decode with FfiConverterString.
     */
    override fun invoke(value: RustBuffer.ByValue): String = FfiConverterString.lift(value)
}
