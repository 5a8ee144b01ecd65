/*
 * Converts List<PayAttachedCardFfi> to and from a buffer as a 4-byte count followed by each card,
 * handled by FfiConverterTypePayAttachedCardFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypePayAttachedCardFfi: FfiConverterRustBuffer<List<PayAttachedCardFfi>> {
    override fun read(buf: ByteBuffer): List<PayAttachedCardFfi> {
        val len = buf.getInt()
        return List<PayAttachedCardFfi>(len) {
            FfiConverterTypePayAttachedCardFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<PayAttachedCardFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.sumOf { FfiConverterTypePayAttachedCardFfi.allocationSize(it) }
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<PayAttachedCardFfi>, buf: ByteBuffer) {
        // Writes the count as an Int, matching the getInt in read. Each card is then appended in
        // list order at the buffer's current position.
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypePayAttachedCardFfi.write(it, buf)
        }
    }
}
