/*
 * Wraps a full TxDetail together with per-input balance rows and two ULong values, converting the
 * whole to and from a RustBuffer in one fixed order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTxFullView: FfiConverterRustBuffer<TxFullView> {
    override fun read(buf: ByteBuffer): TxFullView {
        return TxFullView(
            FfiConverterTypeTxDetail.read(buf),
            FfiConverterSequenceTypeInputBalanceRow.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: TxFullView) = (
            FfiConverterTypeTxDetail.allocationSize(value.detail) +
            FfiConverterSequenceTypeInputBalanceRow.allocationSize(value.perInputBalances) +
            FfiConverterULong.allocationSize(value.enrichmentHeight) +
            FfiConverterULong.allocationSize(value.cacheAgeSec)
    )

    override fun write(value: TxFullView, buf: ByteBuffer) {
            FfiConverterTypeTxDetail.write(value.detail, buf)
            FfiConverterSequenceTypeInputBalanceRow.write(value.perInputBalances, buf)
            FfiConverterULong.write(value.enrichmentHeight, buf)
            FfiConverterULong.write(value.cacheAgeSec, buf)
    }
}
