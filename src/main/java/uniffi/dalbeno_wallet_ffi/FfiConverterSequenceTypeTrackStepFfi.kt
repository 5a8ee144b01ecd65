/*
 * Converts a list of TrackStepFfi to and from a byte buffer. It writes a 4-byte count and then
 * each step through FfiConverterTypeTrackStepFfi, and read mirrors this layout.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterSequenceTypeTrackStepFfi: FfiConverterRustBuffer<List<TrackStepFfi>> {
    override fun read(buf: ByteBuffer): List<TrackStepFfi> {
        val len = buf.getInt()
        return List<TrackStepFfi>(len) {
            FfiConverterTypeTrackStepFfi.read(buf)
        }
    }

    override fun allocationSize(value: List<TrackStepFfi>): ULong {
        val sizeForLength = 4UL
        val sizeForItems = value.map { FfiConverterTypeTrackStepFfi.allocationSize(it) }.sum()
        return sizeForLength + sizeForItems
    }

    override fun write(value: List<TrackStepFfi>, buf: ByteBuffer) {
        buf.putInt(value.size)
        value.forEach {
            // Elements are written in list order, and read decodes them in that same order, so the
            // list keeps its original ordering.
            FfiConverterTypeTrackStepFfi.write(it, buf)
        }
    }
}
