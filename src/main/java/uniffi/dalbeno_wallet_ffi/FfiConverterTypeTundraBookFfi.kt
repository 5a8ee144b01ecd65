/*
 * Serializes TundraBookFfi as a 4-byte tag. Unread (1) and Absent (3) carry nothing, ReadFailed
 * (2) carries its message through FfiConverterString, and Present (4) carries its position through
 * FfiConverterTypeTundraPositionFfi. read, allocationSize and write must agree on both the tags
 * and the payload order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraBookFfi: FfiConverterRustBuffer<TundraBookFfi> {
    override fun read(buf: ByteBuffer): TundraBookFfi {
        // An unknown tag throws instead of falling back to Unread, so a mismatch with the writer
        // shows up immediately.
        return when(buf.getInt()) {
            1 -> TundraBookFfi.Unread
            2 -> TundraBookFfi.ReadFailed(
                FfiConverterString.read(buf),
                )
            3 -> TundraBookFfi.Absent
            4 -> TundraBookFfi.Present(
                FfiConverterTypeTundraPositionFfi.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * ReadFailed's size is 4 plus whatever FfiConverterString reports for the message, so it grows
     * with the text. Only Unread and Absent are fixed at 4 bytes.
     */
    override fun allocationSize(value: TundraBookFfi): ULong = when(value) {
        is TundraBookFfi.Unread -> 4UL
        is TundraBookFfi.ReadFailed -> (
            4UL
            + FfiConverterString.allocationSize(value.message)
        )
        is TundraBookFfi.Absent -> 4UL
        is TundraBookFfi.Present -> (
            4UL
            + FfiConverterTypeTundraPositionFfi.allocationSize(value.position)
        )
    }

    override fun write(value: TundraBookFfi, buf: ByteBuffer) {
        when(value) {
            is TundraBookFfi.Unread -> {
                buf.putInt(1)
                Unit
            }
            is TundraBookFfi.ReadFailed -> {
                buf.putInt(2)
                FfiConverterString.write(value.message, buf)
                Unit
            }
            is TundraBookFfi.Absent -> {
                buf.putInt(3)
                Unit
            }
            is TundraBookFfi.Present -> {
                buf.putInt(4)
                FfiConverterTypeTundraPositionFfi.write(value.position, buf)
                Unit
            }
        }
    }
}
