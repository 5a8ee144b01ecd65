/*
 * Encodes and decodes an ExternalRowFfi field by field against a shared byte buffer, handing each
 * field to its own converter. write and allocationSize walk the nine fields from exchangeId to
 * amountOut. read consumes them in that exact order and passes them to the constructor by
 * position.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeExternalRowFfi: FfiConverterRustBuffer<ExternalRowFfi> {
    override fun read(buf: ByteBuffer): ExternalRowFfi {
        // Six of the nine fields are plain strings, and five of them run unbroken from amount to
        // amountOut. A slip in their order would still read without error, but it would put, for
        // example, fromTicker into amount.
        return ExternalRowFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeExternalDirectionFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterTypeUiTextFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: ExternalRowFfi) = (
            FfiConverterString.allocationSize(value.`exchangeId`) +
            FfiConverterTypeExternalDirectionFfi.allocationSize(value.`direction`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`title`) +
            FfiConverterTypeUiTextFfi.allocationSize(value.`subtitle`) +
            FfiConverterString.allocationSize(value.`amount`) +
            FfiConverterString.allocationSize(value.`fromTicker`) +
            FfiConverterString.allocationSize(value.`fromNetwork`) +
            FfiConverterString.allocationSize(value.`amountIn`) +
            FfiConverterString.allocationSize(value.`amountOut`)
    )

    override fun write(value: ExternalRowFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`exchangeId`, buf)
        FfiConverterTypeExternalDirectionFfi.write(value.`direction`, buf)
        FfiConverterTypeUiTextFfi.write(value.`title`, buf)
        FfiConverterTypeUiTextFfi.write(value.`subtitle`, buf)
        FfiConverterString.write(value.`amount`, buf)
        FfiConverterString.write(value.`fromTicker`, buf)
        FfiConverterString.write(value.`fromNetwork`, buf)
        FfiConverterString.write(value.`amountIn`, buf)
        FfiConverterString.write(value.`amountOut`, buf)
    }
}
