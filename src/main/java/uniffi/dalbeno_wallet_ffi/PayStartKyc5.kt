package uniffi.dalbeno_wallet_ffi

// Lifts the returned buffer into a PayKycSessionFfi.
internal object PayStartKyc5 : (RustBuffer.ByValue) -> PayKycSessionFfi {
    override fun invoke(value: RustBuffer.ByValue): PayKycSessionFfi {
        // The converter must match the Rust return type, or the bytes are misread.
        return FfiConverterTypePayKycSessionFfi.lift(value)
    }
}
