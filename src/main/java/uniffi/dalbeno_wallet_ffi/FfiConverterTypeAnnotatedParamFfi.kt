/*
 * Converts an AnnotatedParamFfi as three strings, name, ty and value, written and read in that
 * order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAnnotatedParamFfi: FfiConverterRustBuffer<AnnotatedParamFfi> {
    override fun read(buf: ByteBuffer): AnnotatedParamFfi {
        // Since all three fields are strings, a mismatched order would still decode without error
        // but with fields swapped, so read and write must stay aligned.
        return AnnotatedParamFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AnnotatedParamFfi): ULong = (
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterString.allocationSize(value.`ty`) +
            FfiConverterString.allocationSize(value.`value`)
    )

    override fun write(value: AnnotatedParamFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`name`, buf)
            FfiConverterString.write(value.`ty`, buf)
            FfiConverterString.write(value.`value`, buf)
    }
}
