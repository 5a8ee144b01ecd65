/*
 * Moves a List<PoolPositionFfi> through a ByteBuffer: write emits the size and then each element,
 * read rebuilds the list from that same sequence, and allocationSize totals the bytes that write
 * produces.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypePoolPositionFfi : FfiConverterRustBuffer<List<PoolPositionFfi>> {
    override fun read(buf: ByteBuffer): List<PoolPositionFfi> {
        val len = buf.getInt()
        // Elements are read in index order, and each read consumes that element's bytes from buf.
        return List<PoolPositionFfi>(len) {
            FfiConverterTypePoolPositionFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<PoolPositionFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypePoolPositionFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PoolPositionFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypePoolPositionFfi.write(it, buf)
        }
    }
}
