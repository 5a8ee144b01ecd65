/*
 * Handles optional TrackLinkFfi values by prefixing a presence byte and passing the body to
 * FfiConverterTypeTrackLinkFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeTrackLinkFfi: FfiConverterRustBuffer<TrackLinkFfi?> {
    override fun read(buf: ByteBuffer): TrackLinkFfi? {
        // Reading the tag advances the buffer by one byte in both branches, so the payload read
        // starts right after it.
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeTrackLinkFfi.read(buf)
    }

    override fun allocationSize(value: TrackLinkFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeTrackLinkFfi.allocationSize(value)
        }
    }

    override fun write(value: TrackLinkFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            buf.put(1)
            FfiConverterTypeTrackLinkFfi.write(value, buf)
        }
    }
}
