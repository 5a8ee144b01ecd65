/*
 * Encodes a MeshPairLink as three consecutive strings, reservation, pin and origin, and decodes it
 * back. allocationSize adds their sizes so that a buffer can be sized before write fills it.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMeshPairLink: FfiConverterRustBuffer<MeshPairLink> {
    override fun read(buf: ByteBuffer): MeshPairLink {
        // All three fields are strings, so if the reads were swapped relative to write, the fields
        // would be silently exchanged rather than failing.
        return MeshPairLink(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MeshPairLink) = (
            FfiConverterString.allocationSize(value.`reservation`) +
            FfiConverterString.allocationSize(value.`pin`) +
            FfiConverterString.allocationSize(value.`origin`)
    )

    override fun write(value: MeshPairLink, buf: ByteBuffer) {
            FfiConverterString.write(value.`reservation`, buf)
            FfiConverterString.write(value.`pin`, buf)
            FfiConverterString.write(value.`origin`, buf)
    }
}
