package uniffi.dalbeno_wallet_ffi

// Lifts the returned buffer into a PayMasterPasswordVerifyFfi.
internal object PayVerifyMasterPassword5 : (RustBuffer.ByValue) -> PayMasterPasswordVerifyFfi {
    override fun invoke(value: RustBuffer.ByValue): PayMasterPasswordVerifyFfi {
        // The converter must match the Rust return type, or the bytes are misread.
        return FfiConverterTypePayMasterPasswordVerifyFfi.lift(value)
    }
}
