package uniffi.dalbeno_wallet_ffi

// Lifts the returned buffer into a PayPinVerifyFfi.
internal object PayVerifyPayPinHash5 : (RustBuffer.ByValue) -> PayPinVerifyFfi {
    override fun invoke(value: RustBuffer.ByValue): PayPinVerifyFfi {
        // The converter must match the Rust return type, or the bytes are misread.
        return FfiConverterTypePayPinVerifyFfi.lift(value)
    }
}
