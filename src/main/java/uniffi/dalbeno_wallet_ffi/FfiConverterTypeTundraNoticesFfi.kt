/*
 * Encodes and decodes TundraNoticesFfi, which holds four optional text fields, through a byte
 * buffer. All four fields go through the same optional-text converter, so only its position ties a
 * decoded value to offMainnet, kindGate, taprootNote or marketBlocker. Moving one call in read,
 * allocationSize or write without moving it in the others silently swaps field contents.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraNoticesFfi: FfiConverterRustBuffer<TundraNoticesFfi> {
    override fun read(buf: ByteBuffer): TundraNoticesFfi {
        return TundraNoticesFfi(
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraNoticesFfi): ULong = (
            FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.`offMainnet`)
            + FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.`kindGate`)
            + FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.`taprootNote`)
            + FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.`marketBlocker`)
    )

    override fun write(value: TundraNoticesFfi, buf: ByteBuffer) {
        FfiConverterOptionalTypeTundraTextFfi.write(value.`offMainnet`, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.`kindGate`, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.`taprootNote`, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.`marketBlocker`, buf)
    }
}
