/*
 * Serializes TundraFormTextsFfi as five strings, borrow, collateral, repay, supply and withdraw,
 * in that order, and reports its size as the sum of their encoded sizes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraFormTextsFfi: FfiConverterRustBuffer<TundraFormTextsFfi> {
    override fun read(buf: ByteBuffer): TundraFormTextsFfi {
        // All five fields are strings, so the types give no check on order: the constructor's
        // parameter order must match the order write uses, or texts land in the wrong fields with
        // no error.
        return TundraFormTextsFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: TundraFormTextsFfi) = (
            FfiConverterString.allocationSize(value.`borrow`)
            + FfiConverterString.allocationSize(value.`collateral`)
            + FfiConverterString.allocationSize(value.`repay`)
            + FfiConverterString.allocationSize(value.`supply`)
            + FfiConverterString.allocationSize(value.`withdraw`)
    )

    override fun write(value: TundraFormTextsFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`borrow`, buf)
        FfiConverterString.write(value.`collateral`, buf)
        FfiConverterString.write(value.`repay`, buf)
        FfiConverterString.write(value.`supply`, buf)
        FfiConverterString.write(value.`withdraw`, buf)
    }
}
