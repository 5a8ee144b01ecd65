/*
 * Converts a list of PoolHeldFfi values to and from a length-prefixed byte layout: a four-byte
 * count, then each element in list order as encoded by FfiConverterTypePoolHeldFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypePoolHeldFfi : FfiConverterRustBuffer<List<PoolHeldFfi>> {
    override fun read(buf: ByteBuffer): List<PoolHeldFfi> {
        // A negative count makes the List constructor throw instead of returning a list.
        val len = buf.getInt()
        return List<PoolHeldFfi>(len) {
            FfiConverterTypePoolHeldFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<PoolHeldFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypePoolHeldFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PoolHeldFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypePoolHeldFfi.write(it, buf)
        }
    }
}
