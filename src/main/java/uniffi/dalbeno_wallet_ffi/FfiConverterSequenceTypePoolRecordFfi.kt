/*
 * Converts List<PoolRecordFfi> to a four-byte count plus the elements' encodings and back again,
 * with FfiConverterTypePoolRecordFfi handling each record.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterSequenceTypePoolRecordFfi : FfiConverterRustBuffer<List<PoolRecordFfi>> {
    override fun read(buf: ByteBuffer): List<PoolRecordFfi> {
        val len = buf.getInt()
        return List<PoolRecordFfi>(len) {
            FfiConverterTypePoolRecordFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<PoolRecordFfi>): ULong {
        val sizeForLength = 4UL
        // The total is the count field plus each record's own size, so it depends on what the
        // records contain, not just how many there are.
        val sizeForItems = value.map { FfiConverterTypePoolRecordFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PoolRecordFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.iterator().forEach {
            FfiConverterTypePoolRecordFfi.write(it, buf)
        }
    }
}
