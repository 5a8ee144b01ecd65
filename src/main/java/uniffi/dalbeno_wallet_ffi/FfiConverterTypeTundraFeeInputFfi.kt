/*
 * Serializes TundraFeeInputFfi as a fee mode, a boolean and an optional string, in that fixed
 * order, handing each field to its own converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraFeeInputFfi: FfiConverterRustBuffer<TundraFeeInputFfi> {
    override fun read(buf: ByteBuffer): TundraFeeInputFfi {
        return TundraFeeInputFfi(
            FfiConverterTypeTundraFeeModeFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    /**
     * The size is the sum of the three fields' sizes, so a new field needs a term here as well as
     * in read and write.
     */
    override fun allocationSize(value: TundraFeeInputFfi) = (
            FfiConverterTypeTundraFeeModeFfi.allocationSize(value.`requested`)
            + FfiConverterBoolean.allocationSize(value.`dieselOffered`)
            + FfiConverterOptionalString.allocationSize(value.`dieselEstimate`)
    )

    override fun write(value: TundraFeeInputFfi, buf: ByteBuffer) {
        FfiConverterTypeTundraFeeModeFfi.write(value.`requested`, buf)
        FfiConverterBoolean.write(value.`dieselOffered`, buf)
        FfiConverterOptionalString.write(value.`dieselEstimate`, buf)
    }
}
