/*
 * Encodes and decodes AlkaneSourceBlobFfi for a UniFFI RustBuffer, with read, allocationSize and
 * write all walking its six fields in one shared order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeAlkaneSourceBlobFfi : FfiConverterRustBuffer<AlkaneSourceBlobFfi> {
    override fun read(buf: ByteBuffer): AlkaneSourceBlobFfi {
        // The values are passed by position, so this read order must match both the constructor's
        // parameter order and the order write uses.
        return AlkaneSourceBlobFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf), FfiConverterULong.read(buf), FfiConverterBoolean.read(buf), FfiConverterBoolean.read(buf), FfiConverterString.read(buf),
        )
    }

    /**
     * Three booleans at one byte each plus one ULong give 3 + 8 = 11 fixed bytes before the two
     * strings.
     */
    override fun allocationSize(value: AlkaneSourceBlobFfi): ULong =
            FfiConverterBoolean.allocationSize(value.found) + FfiConverterString.allocationSize(value.path) + FfiConverterULong.allocationSize(value.bytes) + FfiConverterBoolean.allocationSize(value.truncated) + FfiConverterBoolean.allocationSize(value.binary) + FfiConverterString.allocationSize(value.text)

    override fun write(value: AlkaneSourceBlobFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.found, buf)
        FfiConverterString.write(value.path, buf)
        FfiConverterULong.write(value.bytes, buf)
        FfiConverterBoolean.write(value.truncated, buf)
        FfiConverterBoolean.write(value.binary, buf)
        FfiConverterString.write(value.text, buf)
    }
}
