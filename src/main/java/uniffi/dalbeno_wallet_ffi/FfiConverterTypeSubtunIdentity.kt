/*
 * Converts a SubtunIdentity to and from a byte buffer as two strings, keypairB64u then peerName.
 * Read, allocationSize and write must keep this order, because each field is found only by its
 * position.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeSubtunIdentity: FfiConverterRustBuffer<SubtunIdentity> {
    override fun read(buf: ByteBuffer): SubtunIdentity {
        return SubtunIdentity(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: SubtunIdentity) = (
            FfiConverterString.allocationSize(value.keypairB64u) +
            FfiConverterString.allocationSize(value.peerName)
    )

    override fun write(value: SubtunIdentity, buf: ByteBuffer) {
            FfiConverterString.write(value.keypairB64u, buf)
            FfiConverterString.write(value.peerName, buf)
    }
}
