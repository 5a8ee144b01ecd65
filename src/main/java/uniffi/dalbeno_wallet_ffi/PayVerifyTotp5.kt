package uniffi.dalbeno_wallet_ffi

// Lifts the raw i8 result into a Boolean.
internal object PayVerifyTotp5 : (Byte) -> Boolean {
    override fun invoke(value: Byte): Boolean {
        // 0 lifts to false, and any nonzero byte, such as 1, lifts to true.
        return FfiConverterBoolean.lift(value)
    }
}
