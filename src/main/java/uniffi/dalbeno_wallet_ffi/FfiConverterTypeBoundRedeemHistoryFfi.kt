/*
 * Serializes a BoundRedeemHistoryFfi as its transaction list, each entry written by the
 * per-transaction converter, followed by the nextCursor string. read restores them in that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBoundRedeemHistoryFfi: FfiConverterRustBuffer<BoundRedeemHistoryFfi> {
    override fun read(buf: ByteBuffer): BoundRedeemHistoryFfi {
        return BoundRedeemHistoryFfi(
            FfiConverterSequenceTypeBoundRedeemTxFfi.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The txs size grows with the list's length and with the strings inside each entry.
     */
    override fun allocationSize(value: BoundRedeemHistoryFfi) = (
            FfiConverterSequenceTypeBoundRedeemTxFfi.allocationSize(value.`txs`) +
            FfiConverterString.allocationSize(value.`nextCursor`)
    )

    override fun write(value: BoundRedeemHistoryFfi, buf: ByteBuffer) {
            FfiConverterSequenceTypeBoundRedeemTxFfi.write(value.`txs`, buf)
            FfiConverterString.write(value.`nextCursor`, buf)
    }
}
