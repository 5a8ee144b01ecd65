/*
 * Encodes the four-way ValueOutBodyFfi type as a 4-byte Int tag followed by the chosen variant's
 * fields. Tags 1 to 4 stand for Loading, Error, Quote and Refused, and read, allocationSize and
 * write must agree on both the tag numbers and the field order within each variant.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueOutBodyFfi : FfiConverterRustBuffer<ValueOutBodyFfi> {
    override fun read(buf: ByteBuffer): ValueOutBodyFfi {
        
            // The tag is read first. Any value outside 1 to 4, such as 0 or 5, throws a
            // RuntimeException, and by then the buffer position has already moved past the tag.
            return when(buf.getInt()) {
            1 -> ValueOutBodyFfi.Loading
            2 -> ValueOutBodyFfi.Error(
                FfiConverterTypeUiTextFfi.read(buf),
                )
            // Quote reads rows, then the optional fees header, then the fee rows, in the same
            // order that write uses.
            3 -> ValueOutBodyFfi.Quote(
                FfiConverterSequenceTypeUiRowFfi.read(buf),
                FfiConverterOptionalTypeUiTextFfi.read(buf),
                FfiConverterSequenceTypeUiRowFfi.read(buf),
                )
            4 -> ValueOutBodyFfi.Refused(
                FfiConverterTypeUiTextFfi.read(buf),
                FfiConverterTypeUiTextFfi.read(buf),
                )
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
        
    }

    /**
     * Each branch is 4 bytes for the tag plus the sizes of that variant's fields. For example,
     * Loading is exactly 4 bytes and Error is 4 plus the size of its text.
     */
    override fun allocationSize(value: ValueOutBodyFfi) = when(value) {
        is ValueOutBodyFfi.Loading -> (
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            4UL
        )
        is ValueOutBodyFfi.Error ->(
            4UL
            + FfiConverterTypeUiTextFfi.allocationSize(value.`text`)
        )
        is ValueOutBodyFfi.Quote ->(
            4UL
            + FfiConverterSequenceTypeUiRowFfi.allocationSize(value.`rows`)
            + FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`feesHeader`)
            + FfiConverterSequenceTypeUiRowFfi.allocationSize(value.`feeRows`)
        )
        is ValueOutBodyFfi.Refused ->(
            4UL
            + FfiConverterTypeUiTextFfi.allocationSize(value.`title`)
            + FfiConverterTypeUiTextFfi.allocationSize(value.`body`)
        )
    }

    override fun write(value: ValueOutBodyFfi, buf: ByteBuffer) {
        when(value) {
            is ValueOutBodyFfi.Loading -> {
                // Each branch writes its tag before any field so that read can choose the variant
                // before decoding the rest.
                buf.putInt(1)
                Unit
            }
            is ValueOutBodyFfi.Error -> {
                buf.putInt(2)
                FfiConverterTypeUiTextFfi.write(value.`text`, buf)
                Unit
            }
            is ValueOutBodyFfi.Quote -> {
                buf.putInt(3)
                FfiConverterSequenceTypeUiRowFfi.write(value.`rows`, buf)
                FfiConverterOptionalTypeUiTextFfi.write(value.`feesHeader`, buf)
                FfiConverterSequenceTypeUiRowFfi.write(value.`feeRows`, buf)
                Unit
            }
            is ValueOutBodyFfi.Refused -> {
                buf.putInt(4)
                FfiConverterTypeUiTextFfi.write(value.`title`, buf)
                FfiConverterTypeUiTextFfi.write(value.`body`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }


}
