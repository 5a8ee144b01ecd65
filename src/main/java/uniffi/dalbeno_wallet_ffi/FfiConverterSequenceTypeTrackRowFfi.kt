/*
 * Converts a list of TrackRowFfi to and from a byte buffer. The layout is a 4-byte count followed
 * by each row, which FfiConverterTypeTrackRowFfi handles for reading, writing and sizing.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeTrackRowFfi: FfiConverterRustBuffer<List<TrackRowFfi>> {
    override fun read(buf: ByteBuffer): List<TrackRowFfi> {
        val len = buf.getInt()
        return List<TrackRowFfi>(len) {
            FfiConverterTypeTrackRowFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<TrackRowFfi>): ULong {
        val sizeForLength = 4UL
        // Each row's size comes from its own converter, so rows of differing sizes are each
        // counted at their actual length.
        val sizeForItems = value.map { FfiConverterTypeTrackRowFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TrackRowFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            FfiConverterTypeTrackRowFfi.write(it, buf)
        }
    }
}
