package uniffi.dalbeno_wallet_ffi

import kotlin.ULong

// Lifts the raw u64 result into a ULong.
internal object PayStartEmailVerify5 : (Long) -> ULong {
    override fun invoke(value: Long): ULong {
        // The bits are reinterpreted without a range check, so -1L lifts to 18446744073709551615.
        return FfiConverterULong.lift(value)
    }
}
