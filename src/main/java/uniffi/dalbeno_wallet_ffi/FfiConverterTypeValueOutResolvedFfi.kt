package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueOutResolvedFfi : FfiConverterRustBuffer<ValueOutResolvedFfi> {
    override fun read(buf: ByteBuffer): ValueOutResolvedFfi {
        // The variant is a 4-byte Int tag numbered from 1; write must use the same numbers, and
        // any other tag throws rather than producing a value.
        return when(buf.getInt()) {
            1 -> ValueOutResolvedFfi.Landed(
                FfiConverterString.read(buf),
                )
            2 -> ValueOutResolvedFfi.Cleared
            3 -> ValueOutResolvedFfi.Unknown(
                FfiConverterTypeUiTextFfi.read(buf),
                )
            4 -> ValueOutResolvedFfi.Conflict(
                FfiConverterTypeUiTextFfi.read(buf),
                FfiConverterString.read(buf),
                FfiConverterSequenceTypeUiRowFfi.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * This when has no else branch, so a new variant will not compile here until its size is
     * added.
     */
    override fun allocationSize(value: ValueOutResolvedFfi): ULong {
        return when(value) {
            is ValueOutResolvedFfi.Landed -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + (
                    FfiConverterString.allocationSize(value.txid)
                )
            )
            is ValueOutResolvedFfi.Cleared -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL
            )
            is ValueOutResolvedFfi.Unknown -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + (
                    FfiConverterTypeUiTextFfi.allocationSize(value.text)
                )
            )
            is ValueOutResolvedFfi.Conflict -> (
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                4UL + (
                    FfiConverterTypeUiTextFfi.allocationSize(value.text) +
                    FfiConverterString.allocationSize(value.spenderTxid) +
                    FfiConverterSequenceTypeUiRowFfi.allocationSize(value.rows)
                )
            )
        }
    }

    override fun write(value: ValueOutResolvedFfi, buf: ByteBuffer) {
        when(value) {
            is ValueOutResolvedFfi.Landed -> {
                buf.putInt(1)
                FfiConverterString.write(value.txid, buf)
                Unit
            }
            is ValueOutResolvedFfi.Cleared -> {
                // Cleared writes only its tag, and read returns the shared object for tag 2
                // without consuming further bytes.
                buf.putInt(2)
                Unit
            }
            is ValueOutResolvedFfi.Unknown -> {
                buf.putInt(3)
                FfiConverterTypeUiTextFfi.write(value.text, buf)
                Unit
            }
            is ValueOutResolvedFfi.Conflict -> {
                // Conflict's fields follow in the order text, spenderTxid, rows, matching the
                // constructor arguments read for tag 4.
                buf.putInt(4)
                FfiConverterTypeUiTextFfi.write(value.text, buf)
                FfiConverterString.write(value.spenderTxid, buf)
                FfiConverterSequenceTypeUiRowFfi.write(value.rows, buf)
                Unit
            }
        }
    }


}
