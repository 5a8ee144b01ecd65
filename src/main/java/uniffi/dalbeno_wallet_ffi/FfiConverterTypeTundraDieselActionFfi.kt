package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Each action goes on the wire as a 4-byte Int tag from 1 to 5, then that variant's fields. The
 * tag numbers must match the other side of the boundary.
 */
public object FfiConverterTypeTundraDieselActionFfi : FfiConverterRustBuffer<TundraDieselActionFfi> {
    override fun read(buf: ByteBuffer): TundraDieselActionFfi {
        // A tag of 0 or above 5 throws rather than being mapped to some variant.
        return when(buf.getInt()) {
            1 -> TundraDieselActionFfi.Supply(
                FfiConverterString.read(buf),
                )
            2 -> TundraDieselActionFfi.Withdraw(
                FfiConverterString.read(buf),
                )
            3 -> TundraDieselActionFfi.Borrow(
                FfiConverterString.read(buf),
                FfiConverterString.read(buf),
                )
            4 -> TundraDieselActionFfi.Repay(
                FfiConverterString.read(buf),
                )
            // Close has no fields, so nothing follows its tag.
            5 -> TundraDieselActionFfi.`Close`
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * This must equal the bytes write emits. For example, Close takes exactly 4 bytes: the tag
     * alone.
     */
    override fun allocationSize(value: TundraDieselActionFfi) = when(value) {
        is TundraDieselActionFfi.Supply -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`amount`)
            )
        }
        is TundraDieselActionFfi.Withdraw -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`shares`)
            )
        }
        is TundraDieselActionFfi.Borrow -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`collateral`)
                + FfiConverterString.allocationSize(value.`draw`)
            )
        }
        is TundraDieselActionFfi.Repay -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterString.allocationSize(value.`amount`)
            )
        }
        is TundraDieselActionFfi.Close -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
    }

    /**
     * The tags and field order here must mirror read exactly.
     */
    override fun write(value: TundraDieselActionFfi, buf: ByteBuffer) {
        when(value) {
            is TundraDieselActionFfi.Supply -> {
                buf.putInt(1)
                FfiConverterString.write(value.`amount`, buf)
                Unit
            }
            is TundraDieselActionFfi.Withdraw -> {
                buf.putInt(2)
                FfiConverterString.write(value.`shares`, buf)
                Unit
            }
            is TundraDieselActionFfi.Borrow -> {
                buf.putInt(3)
                FfiConverterString.write(value.`collateral`, buf)
                FfiConverterString.write(value.`draw`, buf)
                Unit
            }
            is TundraDieselActionFfi.Repay -> {
                buf.putInt(4)
                FfiConverterString.write(value.`amount`, buf)
                Unit
            }
            is TundraDieselActionFfi.`Close` -> {
                buf.putInt(5)
                Unit
            }
        }
    }
}
