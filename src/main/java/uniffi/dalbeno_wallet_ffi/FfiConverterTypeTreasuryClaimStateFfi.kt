package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Encodes a variant as an Int tag followed only by that variant's own fields.
 */
public object FfiConverterTypeTreasuryClaimStateFfi : FfiConverterRustBuffer<TreasuryClaimStateFfi>{
    override fun read(buf: ByteBuffer): TreasuryClaimStateFfi {
        // Tags are 1-based and must match the numbers put by write(); any other value, including
        // 0, throws.
        return when(buf.getInt()) {

            1 -> TreasuryClaimStateFfi.Clear
            2 -> TreasuryClaimStateFfi.Confirmed
            3 -> TreasuryClaimStateFfi.Replaced
            4 -> TreasuryClaimStateFfi.Pending
            // Payload fields follow the tag in the same order write() emits them, so reordering
            // either side misreads the rest of the buffer.
            5 -> TreasuryClaimStateFfi.Stuck(
                FfiConverterTypeUiTextFfi.read(buf),
                FfiConverterString.read(buf),
                FfiConverterSequenceTypeUiRowFfi.read(buf),
                )
            // Lost shares the first two field kinds with Stuck but ends with a UInt, so only the
            // tag decides how the last field is read.
            6 -> TreasuryClaimStateFfi.Lost(
                FfiConverterTypeUiTextFfi.read(buf),
                FfiConverterString.read(buf),
                FfiConverterUInt.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Must equal the bytes write() emits: the 4-byte tag, plus the field sizes for Stuck and Lost.
     */
    override fun allocationSize(value: TreasuryClaimStateFfi) = when(value) {
        is TreasuryClaimStateFfi.Clear -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                )
        }
    is TreasuryClaimStateFfi.Confirmed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                )
        }
    is TreasuryClaimStateFfi.Replaced -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                )
        }
    is TreasuryClaimStateFfi.Pending -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                )
        }
    is TreasuryClaimStateFfi.Stuck -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeUiTextFfi.allocationSize(value.text)
                + FfiConverterString.allocationSize(value.spenderTxid)
                + FfiConverterSequenceTypeUiRowFfi.allocationSize(value.rows)
                )
        }
    is TreasuryClaimStateFfi.Lost -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeUiTextFfi.allocationSize(value.text)
                + FfiConverterString.allocationSize(value.txid)
                + FfiConverterUInt.allocationSize(value.prefixLen)
                )
        }
    }

    /**
     * Puts the tag first, then each field in the order read() expects.
     */
    override fun write(value: TreasuryClaimStateFfi, buf: ByteBuffer) {
        when(value) {
            is TreasuryClaimStateFfi.Clear -> {
                buf.putInt(1)
                Unit
            }
            is TreasuryClaimStateFfi.Confirmed -> {
                buf.putInt(2)
                Unit
            }
            is TreasuryClaimStateFfi.Replaced -> {
                buf.putInt(3)
                Unit
            }
            is TreasuryClaimStateFfi.Pending -> {
                buf.putInt(4)
                Unit
            }
            is TreasuryClaimStateFfi.Stuck -> {
                buf.putInt(5)
                FfiConverterTypeUiTextFfi.write(value.text, buf)
                FfiConverterString.write(value.spenderTxid, buf)
                FfiConverterSequenceTypeUiRowFfi.write(value.rows, buf)
                Unit
            }
            is TreasuryClaimStateFfi.Lost -> {
                buf.putInt(6)
                FfiConverterTypeUiTextFfi.write(value.text, buf)
                FfiConverterString.write(value.txid, buf)
                FfiConverterUInt.write(value.prefixLen, buf)
                Unit
            }
        }
    }
}
