/*
 * Converts a PoolStepFfi record to and from the FFI buffer: a title, its rows, an approve label, a
 * hex preview string and three flags. read, allocationSize and write visit these fields in one
 * shared order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePoolStepFfi: FfiConverterRustBuffer<PoolStepFfi> {
    override fun read(buf: ByteBuffer): PoolStepFfi {
        // The two UiTextFfi reads (title, then approveLabel) and the three Boolean reads
        // (previewIsRawTx, trace, isFinal) are distinguished only by position, so their order here
        // must match write and the constructor.
        return PoolStepFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterSequenceTypeUiRowFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: PoolStepFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`title`) +
            FfiConverterSequenceTypeUiRowFfi.allocationSize(value.`lines`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`approveLabel`) +
            FfiConverterString.allocationSize(value.`previewHex`) +
            FfiConverterBoolean.allocationSize(value.`previewIsRawTx`) +
            FfiConverterBoolean.allocationSize(value.`trace`) +
            FfiConverterBoolean.allocationSize(value.`isFinal`)
    )

    override fun write(value: PoolStepFfi, buf: ByteBuffer) {
        FfiConverterTypeUiTextFfi.write(value.`title`, buf)
        FfiConverterSequenceTypeUiRowFfi.write(value.`lines`, buf)
        FfiConverterTypeUiTextFfi.write(value.`approveLabel`, buf)
        FfiConverterString.write(value.`previewHex`, buf)
        FfiConverterBoolean.write(value.`previewIsRawTx`, buf)
        FfiConverterBoolean.write(value.`trace`, buf)
        FfiConverterBoolean.write(value.`isFinal`, buf)
    }
}
