/*
 * Converts a PayBuyStatusFfi to and from a ByteBuffer as three strings in a fixed order: status,
 * txid, then failure reason.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayBuyStatusFfi: FfiConverterRustBuffer<PayBuyStatusFfi> {
    override fun read(buf: ByteBuffer): PayBuyStatusFfi {
        // All three fields share one type, so this order is the only thing matching each value to
        // its field; it must mirror write.
        return PayBuyStatusFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PayBuyStatusFfi) = (
            FfiConverterString.allocationSize(value.`status`) +
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterString.allocationSize(value.`failureReason`)
    )

    override fun write(value: PayBuyStatusFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`status`, buf)
            FfiConverterString.write(value.`txid`, buf)
            FfiConverterString.write(value.`failureReason`, buf)
    }
}
