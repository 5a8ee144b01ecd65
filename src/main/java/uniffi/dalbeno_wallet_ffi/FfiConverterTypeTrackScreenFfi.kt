/*
 * Converts a TrackScreenFfi to and from its byte form in a ByteBuffer by handing its fields, in
 * turn, to the converter for each field's type. read rebuilds the record from the buffer,
 * allocationSize adds up the bytes every field will take so the buffer can be sized beforehand,
 * and write puts the fields into the buffer. All three walk the fields in one fixed order, status
 * through fastRefresh, and the bytes hold no field names, so that order is the whole layout.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * @suppress
 * */
object FfiConverterTypeTrackScreenFfi: FfiConverterRustBuffer<TrackScreenFfi> {
    override fun read(buf: ByteBuffer): TrackScreenFfi {
        // Arguments are positional and each read moves the buffer forward, so this order must
        // match the constructor and write. headline and deliveredTo share a type, so swapping them
        // would decode without error but put each value in the wrong field.
        return TrackScreenFfi(
            FfiConverterOptionalTypeTrackStatusFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterSequenceTypeTrackStepFfi.read(buf),
            FfiConverterOptionalTypeTrackLinkFfi.read(buf),
            FfiConverterOptionalTypeTrackLinkFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: TrackScreenFfi) = (
            FfiConverterOptionalTypeTrackStatusFfi.allocationSize(value.`status`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`title`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`gone`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`headline`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`deliveredTo`) +
            FfiConverterSequenceTypeTrackStepFfi.allocationSize(value.`steps`) +
            FfiConverterOptionalTypeTrackLinkFfi.allocationSize(value.`viewPayout`) +
            FfiConverterOptionalTypeTrackLinkFfi.allocationSize(value.`reopen`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`leaveNote`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`stop`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`expiredNote`) +
            FfiConverterBoolean.allocationSize(value.`watch`) +
            FfiConverterBoolean.allocationSize(value.`fastRefresh`)
    )

    /**
     * A field moved here but not in read would shift every field after it when read back.
     */
    override fun write(value: TrackScreenFfi, buf: ByteBuffer) {
        FfiConverterOptionalTypeTrackStatusFfi.write(value.`status`, buf)
        FfiConverterTypeUiTextFfi.write(value.`title`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`gone`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`headline`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`deliveredTo`, buf)
        FfiConverterSequenceTypeTrackStepFfi.write(value.`steps`, buf)
        FfiConverterOptionalTypeTrackLinkFfi.write(value.`viewPayout`, buf)
        FfiConverterOptionalTypeTrackLinkFfi.write(value.`reopen`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`leaveNote`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`stop`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`expiredNote`, buf)
        FfiConverterBoolean.write(value.`watch`, buf)
        FfiConverterBoolean.write(value.`fastRefresh`, buf)
    }
}
