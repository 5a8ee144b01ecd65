/*
 * Serializes AlkaneSourceTreeFfi for the UniFFI boundary as five scalar fields followed by a list
 * of source nodes, with read, allocationSize and write all agreeing on that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeAlkaneSourceTreeFfi : FfiConverterRustBuffer<AlkaneSourceTreeFfi> {
    override fun read(buf: ByteBuffer): AlkaneSourceTreeFfi {
        return AlkaneSourceTreeFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeSourceNodeFfi.read(buf),
        )
    }

    /**
     * Only found has a fixed width here; the four strings and the node list each report their own
     * size.
     */
    override fun allocationSize(value: AlkaneSourceTreeFfi): ULong =
        FfiConverterBoolean.allocationSize(value.found) +
            FfiConverterString.allocationSize(value.repo) +
            FfiConverterString.allocationSize(value.commit) +
            FfiConverterString.allocationSize(value.subdir) +
            FfiConverterString.allocationSize(value.entrypoint) +
            FfiConverterSequenceTypeSourceNodeFfi.allocationSize(value.nodes)

    override fun write(value: AlkaneSourceTreeFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.found, buf)
        FfiConverterString.write(value.repo, buf)
        FfiConverterString.write(value.commit, buf)
        FfiConverterString.write(value.subdir, buf)
        FfiConverterString.write(value.entrypoint, buf)
        FfiConverterSequenceTypeSourceNodeFfi.write(value.nodes, buf)
    }
}
