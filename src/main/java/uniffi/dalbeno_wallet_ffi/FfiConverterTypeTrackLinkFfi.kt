/*
 * Serializes TrackLinkFfi as a UiTextFfi label, delegated to that type's converter, followed by a
 * string value; read, allocationSize and write all keep this label-then-value order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTrackLinkFfi: FfiConverterRustBuffer<TrackLinkFfi> {
    override fun read(buf: ByteBuffer): TrackLinkFfi {
        return TrackLinkFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: TrackLinkFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.label) +
            FfiConverterString.allocationSize(value.value)
    )

    override fun write(value: TrackLinkFfi, buf: ByteBuffer) {
            FfiConverterTypeUiTextFfi.write(value.label, buf)
            FfiConverterString.write(value.value, buf)
    }
}
