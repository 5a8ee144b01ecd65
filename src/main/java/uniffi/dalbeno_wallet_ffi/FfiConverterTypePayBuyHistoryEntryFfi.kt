/*
 * Converts a PayBuyHistoryEntryFfi to and from a ByteBuffer: session id, amount in US cents,
 * creation time in seconds, then the status, txid and failure-reason strings. read, allocationSize
 * and write must keep this same six-field order, because each read begins right where the previous
 * field's bytes ended.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayBuyHistoryEntryFfi: FfiConverterRustBuffer<PayBuyHistoryEntryFfi> {
    override fun read(buf: ByteBuffer): PayBuyHistoryEntryFfi {
        // The two ULong reads are told apart only by position: the first becomes amountUsdCents,
        // the second createdAtSec.
        return PayBuyHistoryEntryFfi(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PayBuyHistoryEntryFfi) = (
            FfiConverterString.allocationSize(value.`sessionId`) +
            FfiConverterULong.allocationSize(value.`amountUsdCents`) +
            FfiConverterULong.allocationSize(value.`createdAtSec`) +
            FfiConverterString.allocationSize(value.`status`) +
            FfiConverterString.allocationSize(value.`txid`) +
            FfiConverterString.allocationSize(value.`failureReason`)
    )

    override fun write(value: PayBuyHistoryEntryFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`sessionId`, buf)
            FfiConverterULong.write(value.`amountUsdCents`, buf)
            FfiConverterULong.write(value.`createdAtSec`, buf)
            FfiConverterString.write(value.`status`, buf)
            FfiConverterString.write(value.`txid`, buf)
            FfiConverterString.write(value.`failureReason`, buf)
    }
}
