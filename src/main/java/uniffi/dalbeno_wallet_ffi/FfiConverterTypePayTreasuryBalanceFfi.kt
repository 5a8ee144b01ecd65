/*
 * Converts a PayTreasuryBalanceFfi record to and from a buffer as two Long cent amounts followed
 * by one string. read, allocationSize and write all walk the fields in that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayTreasuryBalanceFfi: FfiConverterRustBuffer<PayTreasuryBalanceFfi> {
    override fun read(buf: ByteBuffer): PayTreasuryBalanceFfi {
        return PayTreasuryBalanceFfi(
            availableUsdCents = FfiConverterLong.read(buf),
            pendingUsdCents = FfiConverterLong.read(buf),
            stripeAcctId = FfiConverterString.read(buf),
        )
    }

    /**
     * The total is the sum of the three fields' converter sizes, matching what write emits.
     */
    override fun allocationSize(value: PayTreasuryBalanceFfi) = (
            FfiConverterLong.allocationSize(value.availableUsdCents) +
            FfiConverterLong.allocationSize(value.pendingUsdCents) +
            FfiConverterString.allocationSize(value.stripeAcctId)
    )

    override fun write(value: PayTreasuryBalanceFfi, buf: ByteBuffer) {
        FfiConverterLong.write(value.availableUsdCents, buf)
        FfiConverterLong.write(value.pendingUsdCents, buf)
        FfiConverterString.write(value.stripeAcctId, buf)
    }
}
