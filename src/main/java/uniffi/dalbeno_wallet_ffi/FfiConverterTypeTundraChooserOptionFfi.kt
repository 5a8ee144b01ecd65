/*
 * Serializes TundraChooserOptionFfi in a fixed field order: symbol, marketId, selected, enabled,
 * note. The two nullable fields go through Optional converters, which encode whether a value is
 * present as well as the value. read passes the decoded values to the constructor by position, so
 * its order must match write.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraChooserOptionFfi: FfiConverterRustBuffer<TundraChooserOptionFfi> {
    override fun read(buf: ByteBuffer): TundraChooserOptionFfi {
        return TundraChooserOptionFfi(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
        )
    }

    /**
     * Each term sizes one field with the converter that writes it, so the total follows the actual
     * string lengths and whether each optional is present.
     */
    override fun allocationSize(value: TundraChooserOptionFfi) = (
            FfiConverterString.allocationSize(value.`symbol`) +
            FfiConverterOptionalString.allocationSize(value.`marketId`) +
            FfiConverterBoolean.allocationSize(value.`selected`) +
            FfiConverterBoolean.allocationSize(value.`enabled`) +
            FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.`note`)
    )

    override fun write(value: TundraChooserOptionFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`symbol`, buf)
            FfiConverterOptionalString.write(value.`marketId`, buf)
            // selected and enabled are adjacent booleans, so mixing up their order would still
            // decode without error but would swap their meanings.
            FfiConverterBoolean.write(value.`selected`, buf)
            FfiConverterBoolean.write(value.`enabled`, buf)
            FfiConverterOptionalTypeTundraTextFfi.write(value.`note`, buf)
    }
}
