/*
 * Encodes and decodes AssetLossAssetFfi, a nine-field record, through a byte buffer by calling one
 * converter per field. read, allocationSize and write must visit the fields in the same order,
 * because the buffer holds no field names and a reader finds each field only by the bytes consumed
 * before it. The optional fields go through optional converters, which record for themselves
 * whether a value is present.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossAssetFfi: FfiConverterRustBuffer<AssetLossAssetFfi> {
    override fun read(buf: ByteBuffer): AssetLossAssetFfi {
        // Constructor arguments are positional, so these reads must follow the constructor's
        // parameter order as well as the order that write uses.
        return AssetLossAssetFfi(
            FfiConverterTypeAssetLossKindFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypeAssetLossRuneViewFfi.read(buf),
            FfiConverterOptionalTypeAssetLossUnreadFfi.read(buf),
            FfiConverterTypeAssetLossFateFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
        )
    }

    /**
     * Adds up each field's encoded size so the caller can size the buffer before write runs; a
     * field missing here would leave too little room.
     */
    override fun allocationSize(value: AssetLossAssetFfi) = (
            FfiConverterTypeAssetLossKindFfi.allocationSize(value.`kind`) +
            FfiConverterString.allocationSize(value.`outpoint`) +
            FfiConverterOptionalString.allocationSize(value.`inscriptionId`) +
            FfiConverterOptionalString.allocationSize(value.`class`) +
            FfiConverterOptionalTypeAssetLossRuneViewFfi.allocationSize(value.`rune`) +
            FfiConverterOptionalTypeAssetLossUnreadFfi.allocationSize(value.`reason`) +
            FfiConverterTypeAssetLossFateFfi.allocationSize(value.`fate`) +
            FfiConverterBoolean.allocationSize(value.`popup`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`line`)
    )

    override fun write(value: AssetLossAssetFfi, buf: ByteBuffer) {
            FfiConverterTypeAssetLossKindFfi.write(value.`kind`, buf)
            FfiConverterString.write(value.`outpoint`, buf)
            FfiConverterOptionalString.write(value.`inscriptionId`, buf)
            FfiConverterOptionalString.write(value.`class`, buf)
            FfiConverterOptionalTypeAssetLossRuneViewFfi.write(value.`rune`, buf)
            FfiConverterOptionalTypeAssetLossUnreadFfi.write(value.`reason`, buf)
            FfiConverterTypeAssetLossFateFfi.write(value.`fate`, buf)
            FfiConverterBoolean.write(value.`popup`, buf)
            FfiConverterTypeUiTextFfi.write(value.`line`, buf)
    }
}
