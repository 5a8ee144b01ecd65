/*
 * Encodes List<OrdinalMove> as a 4-byte count followed by every element through
 * FfiConverterTypeOrdinalMove, and decodes that same layout back.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeOrdinalMove: FfiConverterRustBuffer<List<OrdinalMove>> {
    override fun read(buf: ByteBuffer): List<OrdinalMove> {
        val len = buf.getInt()
        return List<OrdinalMove>(len) {
            FfiConverterTypeOrdinalMove.read(buf)
        }
    }

    override fun allocationSize(value: List<OrdinalMove>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeOrdinalMove.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<OrdinalMove>, buf: ByteBuffer) {
        // The count is written first so that read knows how many elements to take. The elements
        // then follow in the order read rebuilds them.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeOrdinalMove.write(it, buf)
        }
    }
}
