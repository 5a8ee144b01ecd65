/*
 * Serializes a FeeOfferFfi record to and from a byte buffer by handing each of its ten fields, in
 * a fixed order, to that field's own converter. read, allocationSize and write all walk the same
 * sequence: three UiTextFfi texts, a FeeOfferModeFfi, two booleans, an optional text, then three
 * more booleans. Nothing marks where one field ends, so each converter must consume exactly its
 * own bytes and the next one starts where it stopped.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFeeOfferFfi: FfiConverterRustBuffer<FeeOfferFfi> {
    override fun read(buf: ByteBuffer): FeeOfferFfi {
        // Arguments are positional, so they must follow both the constructor's parameter order and
        // the order write emits; swapping two of the booleans here would silently swap their
        // values.
        return FeeOfferFfi(
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeFeeOfferModeFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalTypeUiTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Sums each field's own size in the same order as write, so the total must be kept in step
     * with write whenever a field is added or removed.
     */
    override fun allocationSize(value: FeeOfferFfi) = (
            FfiConverterTypeUiTextFfi.allocationSize(value.`label`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`btcLabel`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`tokenLabel`) +
            FfiConverterTypeFeeOfferModeFfi.allocationSize(value.`mode`) +
            FfiConverterBoolean.allocationSize(value.`btcEnabled`) +
            FfiConverterBoolean.allocationSize(value.`tokenEnabled`) +
            FfiConverterOptionalTypeUiTextFfi.allocationSize(value.`note`) +
            FfiConverterBoolean.allocationSize(value.`noteIsError`) +
            FfiConverterBoolean.allocationSize(value.`offered`) +
            FfiConverterBoolean.allocationSize(value.`needsSlipGuard`)
    )

    override fun write(value: FeeOfferFfi, buf: ByteBuffer) {
        FfiConverterTypeUiTextFfi.write(value.`label`, buf)
        FfiConverterTypeUiTextFfi.write(value.`btcLabel`, buf)
        FfiConverterTypeUiTextFfi.write(value.`tokenLabel`, buf)
        FfiConverterTypeFeeOfferModeFfi.write(value.`mode`, buf)
        FfiConverterBoolean.write(value.`btcEnabled`, buf)
        FfiConverterBoolean.write(value.`tokenEnabled`, buf)
        FfiConverterOptionalTypeUiTextFfi.write(value.`note`, buf)
        FfiConverterBoolean.write(value.`noteIsError`, buf)
        FfiConverterBoolean.write(value.`offered`, buf)
        FfiConverterBoolean.write(value.`needsSlipGuard`, buf)
    }
}
