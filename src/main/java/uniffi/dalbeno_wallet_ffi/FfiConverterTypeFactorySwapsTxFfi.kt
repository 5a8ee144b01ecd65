/*
 * Converts a transaction-level swap summary to and from a buffer as three consecutive fields: a
 * boolean runestone flag, an optional refusal string, then a sequence of swap-call records. Read,
 * allocationSize and write keep the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFactorySwapsTxFfi : FfiConverterRustBuffer<FactorySwapsTxFfi> {
    override fun read(buf: ByteBuffer): FactorySwapsTxFfi {
        return FactorySwapsTxFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterSequenceTypeFactorySwapCallFfi.read(buf),
        )
    }

    /**
     * Sum of the three field sizes, matching the bytes write emits.
     */
    override fun allocationSize(value: FactorySwapsTxFfi) = (
            FfiConverterBoolean.allocationSize(value.runestone)
            + FfiConverterOptionalString.allocationSize(value.refused)
            + FfiConverterSequenceTypeFactorySwapCallFfi.allocationSize(value.calls)
    )

    override fun write(value: FactorySwapsTxFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.runestone, buf)
        FfiConverterOptionalString.write(value.refused, buf)
        FfiConverterSequenceTypeFactorySwapCallFfi.write(value.calls, buf)
    }
}
