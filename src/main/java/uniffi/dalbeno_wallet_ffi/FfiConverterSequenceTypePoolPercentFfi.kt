/*
 * Encodes List<PoolPercentFfi> as a count followed by the elements, with
 * FfiConverterTypePoolPercentFfi handling each element's bytes; read, write and allocationSize
 * must agree on that layout.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypePoolPercentFfi : FfiConverterRustBuffer<List<PoolPercentFfi>> {
    override fun read(buf: ByteBuffer): List<PoolPercentFfi> {
        val len = buf.getInt()
        return List<PoolPercentFfi>(len) {
            FfiConverterTypePoolPercentFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<PoolPercentFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypePoolPercentFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PoolPercentFfi>, buf: ByteBuffer) {
        // The count goes first so that read knows how many elements to pull before it loops.
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypePoolPercentFfi.write(it, buf)
        }
    }
}
