/*
 * Moves a MeshPairOffer across the byte buffer as its dappPub string followed by its origin
 * string, using the same order in read, allocationSize and write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeMeshPairOffer: FfiConverterRustBuffer<MeshPairOffer> {
    override fun read(buf: ByteBuffer): MeshPairOffer {
        // Both fields share a type, so the position of each read alone decides which value becomes
        // dappPub and which becomes origin.
        return MeshPairOffer(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: MeshPairOffer) = (
            FfiConverterString.allocationSize(value.`dappPub`) +
            FfiConverterString.allocationSize(value.`origin`)
    )

    override fun write(value: MeshPairOffer, buf: ByteBuffer) {
            FfiConverterString.write(value.`dappPub`, buf)
            FfiConverterString.write(value.`origin`, buf)
    }
}
