package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Each variant is a 4-byte Int tag followed by its strings. Tags run from 1 to 5 and must match
 * between read and write.
 */
internal object FfiConverterTypeInlineSpan: FfiConverterRustBuffer<InlineSpan> {
    override fun read(buf: ByteBuffer): InlineSpan {
        // Tags start at 1. A 0, a negative value or anything above 5 throws instead of picking a
        // variant.
        return when(buf.getInt()) {
            1 -> InlineSpan.Text(
                FfiConverterString.read(buf),
            )
            2 -> InlineSpan.Strong(
                FfiConverterString.read(buf),
            )
            3 -> InlineSpan.Emphasis(
                FfiConverterString.read(buf),
            )
            4 -> InlineSpan.Code(
                FfiConverterString.read(buf),
            )
            // Link is the only variant with two strings. text is read first, then url, matching
            // the order write uses.
            5 -> InlineSpan.Link(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
            )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Every variant costs the 4-byte tag plus its strings. For example, a Link counts both text
     * and url, one string more than the other four variants.
     */
    override fun allocationSize(value: InlineSpan) = when(value) {
        is InlineSpan.Text -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.text)
            )
        }
        is InlineSpan.Strong -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.text)
            )
        }
        is InlineSpan.Emphasis -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.text)
            )
        }
        is InlineSpan.Code -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.text)
            )
        }
        is InlineSpan.Link -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.text)
                + FfiConverterString.allocationSize(value.url)
            )
        }
    }

    /**
     * Each tag written here must be the one read maps back to the same variant. Otherwise spans
     * come back as the wrong kind.
     */
    override fun write(value: InlineSpan, buf: ByteBuffer) {
        when(value) {
            is InlineSpan.Text -> {
                buf.putInt(1)
                FfiConverterString.write(value.text, buf)
            }
            is InlineSpan.Strong -> {
                buf.putInt(2)
                FfiConverterString.write(value.text, buf)
            }
            is InlineSpan.Emphasis -> {
                buf.putInt(3)
                FfiConverterString.write(value.text, buf)
            }
            is InlineSpan.Code -> {
                buf.putInt(4)
                FfiConverterString.write(value.text, buf)
            }
            is InlineSpan.Link -> {
                buf.putInt(5)
                FfiConverterString.write(value.text, buf)
                FfiConverterString.write(value.url, buf)
            }
        }
    }
}
