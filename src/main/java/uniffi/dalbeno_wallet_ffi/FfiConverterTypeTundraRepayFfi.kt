/*
 * Serializes TundraRepayFfi as two strings followed by two booleans. read, write and
 * allocationSize walk the same four fields in the same sequence, so the size sum matches what
 * write emits.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraRepayFfi: FfiConverterRustBuffer<TundraRepayFfi> {
    override fun read(buf: ByteBuffer): TundraRepayFfi {
        // Arguments are read by position, so swapping applied and refunded here without changing
        // write would silently exchange the two values.
        return TundraRepayFfi(
            applied = FfiConverterString.read(buf),
            refunded = FfiConverterString.read(buf),
            clears = FfiConverterBoolean.read(buf),
            tooSmall = FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: TundraRepayFfi) = (
            FfiConverterString.allocationSize(value.applied) +
            FfiConverterString.allocationSize(value.refunded) +
            FfiConverterBoolean.allocationSize(value.clears) +
            FfiConverterBoolean.allocationSize(value.tooSmall)
    )

    override fun write(value: TundraRepayFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.applied, buf)
                FfiConverterString.write(value.refunded, buf)
                FfiConverterBoolean.write(value.clears, buf)
                FfiConverterBoolean.write(value.tooSmall, buf)
    }
}
