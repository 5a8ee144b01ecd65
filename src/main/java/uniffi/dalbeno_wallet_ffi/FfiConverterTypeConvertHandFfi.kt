/*
 * Serializes the ConvertHandFfi variants as a 4-byte Int tag from 1 to 4, followed by that
 * variant's payload. ValueOut carries a source and then a stable value, and ValueIn carries only a
 * stable value. ExternalOut and ExternalIn carry nothing beyond the tag. read, allocationSize and
 * write must agree on the tag numbers and the payload order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertHandFfi : FfiConverterRustBuffer<ConvertHandFfi> {
    /**
     * The tag is read first. Any value outside 1 to 4 throws RuntimeException instead of returning
     * a variant, and by then buf has already moved past the tag.
     */
    override fun read(buf: ByteBuffer): ConvertHandFfi =
        when (buf.getInt()) {
            1 -> ConvertHandFfi.ValueOut(
                FfiConverterTypeValueOutSourceFfi.read(buf),
                FfiConverterTypeValueOutStableFfi.read(buf),
            )
            2 -> ConvertHandFfi.ValueIn(
                FfiConverterTypeValueOutStableFfi.read(buf),
            )
            3 -> ConvertHandFfi.ExternalOut
            4 -> ConvertHandFfi.ExternalIn
            else -> throw RuntimeException("invalid enum value, something is very wrong!!")
        }

    /**
     * Every branch starts from 4 bytes for the Int tag. For example, ExternalOut is exactly 4, and
     * ValueIn is 4 plus the size of its stable payload.
     */
    override fun allocationSize(value: ConvertHandFfi) = when(value) {
        is ConvertHandFfi.ValueOut -> (
            4UL
            + FfiConverterTypeValueOutSourceFfi.allocationSize(value.`source`)
            + FfiConverterTypeValueOutStableFfi.allocationSize(value.`stable`)
        )
        is ConvertHandFfi.ValueIn -> (
            4UL
            + FfiConverterTypeValueOutStableFfi.allocationSize(value.`stable`)
        )
        is ConvertHandFfi.ExternalOut -> 4UL
        is ConvertHandFfi.ExternalIn -> 4UL
    }

    override fun write(value: ConvertHandFfi, buf: ByteBuffer) {
        when(value) {
            is ConvertHandFfi.ValueOut -> {
                buf.putInt(1)
                FfiConverterTypeValueOutSourceFfi.write(value.`source`, buf)
                FfiConverterTypeValueOutStableFfi.write(value.`stable`, buf)
            }
            is ConvertHandFfi.ValueIn -> {
                buf.putInt(2)
                FfiConverterTypeValueOutStableFfi.write(value.`stable`, buf)
            }
            is ConvertHandFfi.ExternalOut -> {
                buf.putInt(3)
                // Unit gives the payload-less branches a value, so all branches line up as the
                // exhaustive expression below.
                Unit
            }
            is ConvertHandFfi.ExternalIn -> {
                buf.putInt(4)
                Unit
            }
        }.let { /* this makes the `when` an expression, which ensures it is exhaustive */ }
    }
}
