/*
 * Passes a SourceNodeFfi (a path, a directory flag and a size) across the Rust boundary, reading
 * and writing its three fields in one fixed order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSourceNodeFfi: FfiConverterRustBuffer<SourceNodeFfi> {
    override fun read(buf: ByteBuffer): SourceNodeFfi {
        return SourceNodeFfi(
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    /**
     * Apart from the path string, the size is fixed: one byte for isDir and eight for size, so
     * nine bytes plus whatever the string needs.
     */
    override fun allocationSize(value: SourceNodeFfi): ULong {
        return (
            FfiConverterString.allocationSize(value.`path`) +
            FfiConverterBoolean.allocationSize(value.`isDir`) +
            FfiConverterULong.allocationSize(value.`size`)
        )
    }

    override fun write(value: SourceNodeFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`path`, buf)
        FfiConverterBoolean.write(value.`isDir`, buf)
        FfiConverterULong.write(value.`size`, buf)
    }
}
