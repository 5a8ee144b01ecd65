/*
 * Serializes AssetLossWarningFfi by writing its eight fields in a fixed order through their own
 * converters: an enum level, a boolean, optional and list UI texts, a list of assets and a counts
 * record. Read, write and allocationSize must all walk the same order, since fields are matched by
 * position only.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossWarningFfi: FfiConverterRustBuffer<AssetLossWarningFfi> {
    override fun read(buf: ByteBuffer): AssetLossWarningFfi {
        // The constructor receives these values positionally, so swapping two optional UiText
        // reads would still compile but would mislabel title, confirm or cancel.
        return AssetLossWarningFfi(
            FfiConverterTypeAssetLossLevelFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterSequenceTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterSequenceTypeAssetLossAssetFfi.read(buf),
            FfiConverterTypeAssetLossCountsFfi.read(buf),
        )
    }

    /**
     * Sums each field's converter size, and the level adds a fixed 4 bytes through its enum
     * converter.
     */
    override fun allocationSize(value: AssetLossWarningFfi) = (
            FfiConverterTypeAssetLossLevelFfi.allocationSize(value.`level`) +
            FfiConverterBoolean.allocationSize(value.`incomplete`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`title`) +
            FfiConverterSequenceTypeUiTextFfi.allocationSize(value.`body`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`confirm`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`cancel`) +
            FfiConverterSequenceTypeAssetLossAssetFfi.allocationSize(value.`assets`) +
            FfiConverterTypeAssetLossCountsFfi.allocationSize(value.`counts`)
    )

    override fun write(value: AssetLossWarningFfi, buf: ByteBuffer) {
        FfiConverterTypeAssetLossLevelFfi.write(value.`level`, buf)
        FfiConverterBoolean.write(value.`incomplete`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`title`, buf)
        FfiConverterSequenceTypeUiTextFfi.write(value.`body`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`confirm`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`cancel`, buf)
        FfiConverterSequenceTypeAssetLossAssetFfi.write(value.`assets`, buf)
        FfiConverterTypeAssetLossCountsFfi.write(value.`counts`, buf)
    }
}
