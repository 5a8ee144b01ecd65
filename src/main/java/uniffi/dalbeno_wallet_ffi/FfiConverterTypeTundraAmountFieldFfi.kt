/*
 * Serializes a TundraAmountFieldFfi by handing each of its six fields, in declaration order, to
 * that field's own converter. Read, write and allocationSize must all walk the fields in the same
 * order, because write emits no field names or markers between them.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraAmountFieldFfi: FfiConverterRustBuffer<TundraAmountFieldFfi> {
    override fun read(buf: ByteBuffer): TundraAmountFieldFfi {
        // Constructor arguments are read by position, so the two booleans and the two strings must
        // stay in the order write emits them.
        return TundraAmountFieldFfi(
            FfiConverterOptionalTypeTundraTextSlotFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * Sums the per-field sizes so that a buffer big enough for write can be allocated beforehand.
     */
    override fun allocationSize(value: TundraAmountFieldFfi) = (
            FfiConverterOptionalTypeTundraTextSlotFfi.allocationSize(value.`slot`)
            + FfiConverterBoolean.allocationSize(value.`editable`)
            + FfiConverterBoolean.allocationSize(value.`locked`)
            + FfiConverterString.allocationSize(value.`shown`)
            + FfiConverterString.allocationSize(value.`symbol`)
            + FfiConverterUInt.allocationSize(value.`decimals`)
    )

    override fun write(value: TundraAmountFieldFfi, buf: ByteBuffer) {
            FfiConverterOptionalTypeTundraTextSlotFfi.write(value.`slot`, buf)
            FfiConverterBoolean.write(value.`editable`, buf)
            FfiConverterBoolean.write(value.`locked`, buf)
            FfiConverterString.write(value.`shown`, buf)
            FfiConverterString.write(value.`symbol`, buf)
            FfiConverterUInt.write(value.`decimals`, buf)
    }
}
