/*
 * Serializes TundraFeeOptionFfi as its mode, label and selected flag, in that order, writing each
 * nested value inline into the same buffer.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraFeeOptionFfi: FfiConverterRustBuffer<TundraFeeOptionFfi> {
    override fun read(buf: ByteBuffer): TundraFeeOptionFfi {
        return TundraFeeOptionFfi(
            FfiConverterTypeTundraFeeModeFfi.read(buf),
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The fee mode always adds 4 bytes, as FfiConverterTypeTundraFeeModeFfi shows, and the label
     * and flag add whatever their own converters report.
     */
    override fun allocationSize(value: TundraFeeOptionFfi) = (
            FfiConverterTypeTundraFeeModeFfi.allocationSize(value.`mode`)
            + FfiConverterTypeTundraTextFfi.allocationSize(value.`label`)
            + FfiConverterBoolean.allocationSize(value.`selected`)
    )

    override fun write(value: TundraFeeOptionFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraFeeModeFfi.write(value.`mode`, buf)
        FfiConverterTypeTundraTextFfi.write(value.`label`, buf)
        FfiConverterBoolean.write(value.`selected`, buf)
    }
}
