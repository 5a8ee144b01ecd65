/*
 * Converts a list of SourceNodeFfi to and from a byte buffer. The list is encoded as a 4-byte
 * element count followed by each element, which FfiConverterTypeSourceNodeFfi encodes in turn.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeSourceNodeFfi: FfiConverterRustBuffer<List<SourceNodeFfi>> {
    override fun read(buf: ByteBuffer): List<SourceNodeFfi> {
        val len = buf.getInt()
        // The count read first decides how many elements are decoded, so the buffer must hold
        // exactly that many elements, laid out in the order write produced them.
        return List<SourceNodeFfi>(len) {
            FfiConverterTypeSourceNodeFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<SourceNodeFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeSourceNodeFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<SourceNodeFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeSourceNodeFfi.write(it, buf)
        }
    }
}
