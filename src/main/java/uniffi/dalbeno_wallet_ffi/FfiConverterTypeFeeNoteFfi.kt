package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeNoteFfi: FfiConverterRustBuffer<FeeNoteFfi> {
    override fun read(buf: ByteBuffer): FeeNoteFfi {
        
            // The first Int is a 1-based variant tag: 1 means Preselected with no payload, 2 means
            // Failed followed by its failure payload. Any other tag throws instead of guessing.
            return when(buf.getInt()) {
            1 -> FeeNoteFfi.Preselected
            2 -> FeeNoteFfi.Failed (
                FfiConverterTypeFeeFailureFfi.read(buf),
                )
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }
    }

    /**
     * Preselected takes 4 bytes for the tag alone. Failed takes 4 bytes plus the failure's own
     * encoded size.
     */
    override fun allocationSize(value: FeeNoteFfi) = when(value) {
        is FeeNoteFfi.Preselected -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
            )
        }
        is FeeNoteFfi.Failed -> {
            // Add the size for the Int that specifies the variant plus the size needed for all fields
            (
                4UL
                + FfiConverterTypeFeeFailureFfi.allocationSize(value.`failure`)
            )
        }
    }

    override fun write(value: FeeNoteFfi, buf: ByteBuffer) {
        when(value) {
            is FeeNoteFfi.Preselected -> {
                // These tags must stay equal to the ones read expects.
                buf.putInt(1)
                Unit
            }
            is FeeNoteFfi.Failed -> {
                buf.putInt(2)
                FfiConverterTypeFeeFailureFfi.write(value.`failure`, buf)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
