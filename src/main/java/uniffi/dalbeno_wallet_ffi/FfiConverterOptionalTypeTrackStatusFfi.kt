/*
 * Wraps FfiConverterTypeTrackStatusFfi to carry a TrackStatusFfi that may be null. Byte 0 marks
 * absence and byte 1 marks presence before the payload.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTrackStatusFfi: FfiConverterRustBuffer<TrackStatusFfi?> {
    override fun read(buf: ByteBuffer): TrackStatusFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTrackStatusFfi.read(buf)
    }

    override fun allocationSize(value: TrackStatusFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            // Example: if the status itself encodes in 4 bytes, the optional form takes 5.
            return 1UL + FfiConverterTypeTrackStatusFfi.allocationSize(value)
        }
    }

    override fun write(value: TrackStatusFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTrackStatusFfi.write(value, buf)
        }
    }
}
