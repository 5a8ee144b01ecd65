/*
 * Converts a TrackStepFfi to and from a ByteBuffer as three parts in a fixed order: state, then
 * title, then subtitle, each passed to its own type's converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
object FfiConverterTypeTrackStepFfi: FfiConverterRustBuffer<TrackStepFfi> {
    override fun read(buf: ByteBuffer): TrackStepFfi {
        // read, allocationSize and write must keep this same order, since nothing in the bytes
        // marks where one field ends.
        return TrackStepFfi(
            FfiConverterTypeTrackStepStateFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: TrackStepFfi) = (
            FfiConverterTypeTrackStepStateFfi.allocationSize(value.`state`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`title`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`subtitle`)
    )

    override fun write(value: TrackStepFfi, buf: ByteBuffer) {
        FfiConverterTypeTrackStepStateFfi.write(value.`state`, buf)
        FfiConverterTypeUiTextFfi.write(value.`title`, buf)
        FfiConverterTypeUiTextFfi.write(value.`subtitle`, buf)
    }
}
