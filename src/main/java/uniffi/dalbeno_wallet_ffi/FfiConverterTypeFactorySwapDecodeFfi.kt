package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Encodes the enum as a 4-byte variant tag followed by that variant's fields. Read, write and
 * allocationSize must agree on the tags and the field order, or every later byte is misread.
 */
public object FfiConverterTypeFactorySwapDecodeFfi : FfiConverterRustBuffer<FactorySwapDecodeFfi> {
    override fun read(buf: ByteBuffer): FactorySwapDecodeFfi {
        // Tags start at 1: 1 Swap, 2 NotAFactoryCall, 3 AmbiguousFactory, 4 UnknownOp, 5
        // Malformed. Any other value, including 0, throws.
        return when(buf.getInt()) {
            1 -> FactorySwapDecodeFfi.Swap(
                FfiConverterTypeFactorySwapFfi.read(buf),
                )
            2 -> FactorySwapDecodeFfi.NotAFactoryCall
            3 -> FactorySwapDecodeFfi.AmbiguousFactory
            // Arguments are positional, so they arrive in the order write emits them: venue,
            // factory, opcode.
            4 -> FactorySwapDecodeFfi.UnknownOp(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            // Order is venue, opcode, reason, index, offset, len. Only reason is always present;
            // each of the other fields may be null.
            5 -> FactorySwapDecodeFfi.Malformed(
                FfiConverterOptionalString.read(buf),
                FfiConverterOptionalString.read(buf),
                FfiConverterString.read(buf),
                FfiConverterOptionalULong.read(buf),
                FfiConverterOptionalULong.read(buf),
                FfiConverterOptionalString.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Byte count that write will use. For example, NotAFactoryCall is only the tag, so it needs 4
     * bytes.
     */
    override fun allocationSize(value: FactorySwapDecodeFfi) = when(value) {
        is FactorySwapDecodeFfi.Swap -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeFactorySwapFfi.allocationSize(value.swap)
            )
        }
        is FactorySwapDecodeFfi.NotAFactoryCall -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is FactorySwapDecodeFfi.AmbiguousFactory -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is FactorySwapDecodeFfi.UnknownOp -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.venue)
                + FfiConverterString.allocationSize(value.factory)
                + FfiConverterString.allocationSize(value.opcode)
            )
        }
        is FactorySwapDecodeFfi.Malformed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterOptionalString.allocationSize(value.venue)
                + FfiConverterOptionalString.allocationSize(value.opcode)
                + FfiConverterString.allocationSize(value.reason)
                + FfiConverterOptionalULong.allocationSize(value.index)
                + FfiConverterOptionalULong.allocationSize(value.offset)
                + FfiConverterOptionalString.allocationSize(value.len)
            )
        }
    }

    /**
     * These tag numbers must stay identical to the ones read matches on.
     */
    override fun write(value: FactorySwapDecodeFfi, buf: ByteBuffer) {
        when(value) {
            is FactorySwapDecodeFfi.Swap -> {
                buf.putInt(1)
                FfiConverterTypeFactorySwapFfi.write(value.swap, buf)
                Unit
            }
            is FactorySwapDecodeFfi.NotAFactoryCall -> {
                buf.putInt(2)
                Unit
            }
            is FactorySwapDecodeFfi.AmbiguousFactory -> {
                buf.putInt(3)
                Unit
            }
            is FactorySwapDecodeFfi.UnknownOp -> {
                buf.putInt(4)
                FfiConverterString.write(value.venue, buf)
                FfiConverterString.write(value.factory, buf)
                FfiConverterString.write(value.opcode, buf)
                Unit
            }
            is FactorySwapDecodeFfi.Malformed -> {
                buf.putInt(5)
                FfiConverterOptionalString.write(value.venue, buf)
                FfiConverterOptionalString.write(value.opcode, buf)
                FfiConverterString.write(value.reason, buf)
                FfiConverterOptionalULong.write(value.index, buf)
                FfiConverterOptionalULong.write(value.offset, buf)
                FfiConverterOptionalString.write(value.len, buf)
                Unit
            }
        }
    }
}
