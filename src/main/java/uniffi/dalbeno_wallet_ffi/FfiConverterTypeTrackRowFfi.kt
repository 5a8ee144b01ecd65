/*
 * Serializes TrackRowFfi as an id string, title and subtitle UiTextFfi values, an amount string
 * and a done flag, handing each to its converter in one fixed order shared by read, allocationSize
 * and write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTrackRowFfi: FfiConverterRustBuffer<TrackRowFfi> {
    override fun read(buf: ByteBuffer): TrackRowFfi {
        // title and subtitle share a type, so swapping their reads would still compile but would
        // exchange the two texts.
        return TrackRowFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: TrackRowFfi) = (
            FfiConverterString.allocationSize(value.id) +
            FfiConverterTypeUiTextFfi.allocationSize(value.title) +
            FfiConverterTypeUiTextFfi.allocationSize(value.subtitle) +
            FfiConverterString.allocationSize(value.amount) +
            FfiConverterBoolean.allocationSize(value.done)
    )

    override fun write(value: TrackRowFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.id, buf)
            FfiConverterTypeUiTextFfi.write(value.title, buf)
            FfiConverterTypeUiTextFfi.write(value.subtitle, buf)
            FfiConverterString.write(value.amount, buf)
            FfiConverterBoolean.write(value.done, buf)
    }
}
