/*
 * Reads and writes List<PoolProbeResultFfi> in the count-prefixed form, passing every element
 * through FfiConverterTypePoolProbeResultFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypePoolProbeResultFfi : FfiConverterRustBuffer<List<PoolProbeResultFfi>> {
    override fun read(buf: ByteBuffer): List<PoolProbeResultFfi> {
        // A zero count yields an empty list and leaves the buffer just past the four count bytes.
        val len = buf.getInt()
        return List<PoolProbeResultFfi>(len) {
            FfiConverterTypePoolProbeResultFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<PoolProbeResultFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypePoolProbeResultFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PoolProbeResultFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        // Elements are written in iteration order, which is the same order read restores them.
        value.iterator().forEach {
            FfiConverterTypePoolProbeResultFfi.write(it, buf)
        }
    }
}
