/*
 * Serializes a MeshPairing as four strings with an unsigned 16-bit port between selfPeer and code,
 * and reads it back in that same sequence. allocationSize sums each field's own size so the buffer
 * matches what write produces.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMeshPairing: FfiConverterRustBuffer<MeshPairing> {
    override fun read(buf: ByteBuffer): MeshPairing {
        // The UShort read sits third because port comes third in write, and moving it would shift
        // every later field out of line.
        return MeshPairing(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MeshPairing) = (
            FfiConverterString.allocationSize(value.`relay`) +
            FfiConverterString.allocationSize(value.`selfPeer`) +
            FfiConverterUShort.allocationSize(value.`port`) +
            FfiConverterString.allocationSize(value.`code`) +
            FfiConverterString.allocationSize(value.`origin`)
    )

    override fun write(value: MeshPairing, buf: ByteBuffer) {
            FfiConverterString.write(value.`relay`, buf)
            FfiConverterString.write(value.`selfPeer`, buf)
            FfiConverterUShort.write(value.`port`, buf)
            FfiConverterString.write(value.`code`, buf)
            FfiConverterString.write(value.`origin`, buf)
    }
}
