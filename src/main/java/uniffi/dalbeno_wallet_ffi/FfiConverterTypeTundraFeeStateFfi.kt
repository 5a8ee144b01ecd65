/*
 * Serializes TundraFeeStateFfi as a label, the current fee mode, a list of fee options and two
 * optional texts, written one after another into one buffer. Read must take them in the same order
 * that write produces them.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraFeeStateFfi: FfiConverterRustBuffer<TundraFeeStateFfi> {
    override fun read(buf: ByteBuffer): TundraFeeStateFfi {
        // Both optional fields use the same converter and type, so if read and write put
        // dieselEstimate and note in different orders, decoding would not fail but would swap
        // their values.
        return TundraFeeStateFfi(
            FfiConverterTypeTundraTextFfi.read(buf),
            FfiConverterTypeTundraFeeModeFfi.read(buf),
            FfiConverterSequenceTypeTundraFeeOptionFfi.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
            FfiConverterOptionalTypeTundraTextFfi.read(buf),
        )
    }

    override fun allocationSize(value: TundraFeeStateFfi) = (
            FfiConverterTypeTundraTextFfi.allocationSize(value.`label`)
            + FfiConverterTypeTundraFeeModeFfi.allocationSize(value.`mode`)
            + FfiConverterSequenceTypeTundraFeeOptionFfi.allocationSize(value.`options`)
            + FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.`dieselEstimate`)
            + FfiConverterOptionalTypeTundraTextFfi.allocationSize(value.`note`)
    )

    override fun write(value: TundraFeeStateFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraTextFfi.write(value.`label`, buf)
        FfiConverterTypeTundraFeeModeFfi.write(value.`mode`, buf)
        FfiConverterSequenceTypeTundraFeeOptionFfi.write(value.`options`, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.`dieselEstimate`, buf)
        FfiConverterOptionalTypeTundraTextFfi.write(value.`note`, buf)
    }
}
