package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueInBodyFfi : FfiConverterRustBuffer<ValueInBodyFfi>{
    override fun read(buf: ByteBuffer): ValueInBodyFfi {
        
            // Tags start at 1 and must match the ones write emits. Any other tag means the two
            // sides disagree on the variant list, so it is fatal rather than skipped.
            return when(buf.getInt()) {
            1 -> ValueInBodyFfi.Loading
            2 -> ValueInBodyFfi.Error(
                FfiConverterTypeUiTextFfi.read(buf),
                )
            3 -> ValueInBodyFfi.Ready(
                FfiConverterTypeValueInReadyFfi.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
        
    }

    /**
     * Every variant costs a 4-byte Int tag. Loading has no fields, so it is exactly 4 bytes.
     */
    override fun allocationSize(value: ValueInBodyFfi) = when(value) {
        is ValueInBodyFfi.Loading -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is ValueInBodyFfi.Error -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL + FfiConverterTypeUiTextFfi.allocationSize(value.`text`)
            )
        }
        is ValueInBodyFfi.Ready -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL + FfiConverterTypeValueInReadyFfi.allocationSize(value.`ready`)
            )
        }
    }

    override fun write(value: ValueInBodyFfi, buf: ByteBuffer) {
        // Adding a variant needs a new tag here, a matching case in read and a size in
        // allocationSize.
        when(value) {
            is ValueInBodyFfi.Loading -> {
                buf.putInt(1)
                Unit
            }
            is ValueInBodyFfi.Error -> {
                buf.putInt(2)
                FfiConverterTypeUiTextFfi.write(value.`text`, buf)
                Unit
            }
            is ValueInBodyFfi.Ready -> {
                buf.putInt(3)
                FfiConverterTypeValueInReadyFfi.write(value.`ready`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
