/*
 * Encodes the TundraHealthFfi sealed type as a 4-byte Int variant tag followed by that variant's
 * fields, if it has any. Tags 1, 2 and 3 stand for NoDebt, Unavailable and Bp, and read and write
 * must keep this same mapping.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraHealthFfi : FfiConverterRustBuffer<TundraHealthFfi>{
    override fun read(buf: ByteBuffer): TundraHealthFfi {
        // Any tag outside 1 to 3 means the buffer does not match what was written, so reading
        // stops with an exception instead of picking a variant.
        return when(buf.getInt()) {
            1 -> TundraHealthFfi.NoDebt
            2 -> TundraHealthFfi.Unavailable
            3 -> TundraHealthFfi.Bp(
                FfiConverterULong.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Example: NoDebt takes 4 bytes for its tag alone, while Bp takes 4 plus whatever
     * FfiConverterULong reports for its value.
     */
    override fun allocationSize(value: TundraHealthFfi): ULong {
        return when(value) {
            is TundraHealthFfi.NoDebt -> 4UL
            is TundraHealthFfi.Unavailable -> 4UL
            is TundraHealthFfi.Bp -> {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                (
                    4UL
                    + FfiConverterULong.allocationSize(value.`value`)
                )
            }
        }
    }

    override fun write(value: TundraHealthFfi, buf: ByteBuffer) {
        when(value) {
            is TundraHealthFfi.NoDebt -> {
                buf.putInt(1)
                Unit
            }
            is TundraHealthFfi.Unavailable -> {
                buf.putInt(2)
                Unit
            }
            is TundraHealthFfi.Bp -> {
                // The tag goes in before the payload so that read can choose Bp before it reads
                // the ULong.
                buf.putInt(3)
                FfiConverterULong.write(value.`value`, buf)
                Unit
            }
        }
    }

}
