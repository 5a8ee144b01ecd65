/*
 * Encodes a list of ActivityRow values into a byte buffer and decodes it back, as a 4-byte count
 * followed by each element in list order via FfiConverterTypeActivityRow.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 */
public object FfiConverterSequenceTypeActivityRow: FfiConverterRustBuffer<List<ActivityRow>> {
    override fun read(buf: ByteBuffer): List<ActivityRow> {
        val len = buf.getInt()
        return List<ActivityRow>(len) {
            FfiConverterTypeActivityRow.read(buf)
        }
    }

    override fun allocationSize(value: List<ActivityRow>): ULong {
        // An empty list still takes these 4 bytes, so its size is 4.
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypeActivityRow.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<ActivityRow>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeActivityRow.write(it, buf)
        }
    }
}
