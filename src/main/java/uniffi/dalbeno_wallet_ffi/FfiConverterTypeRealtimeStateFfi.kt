/*
 * Turns the full realtime state record into bytes in a shared buffer and back. The record has
 * thirty fields, written one after another in a fixed order with no field tags. Fixed-width
 * numbers sit alongside strings, optionals and sequences of nested records, and each field goes
 * through its own type's converter. read, allocationSize and write each walk the same thirty
 * fields in the same order. Adding, removing or moving a field means changing all three, and the
 * other side of the buffer must use the same layout. A mismatch does not fail at the faulty field;
 * it shifts every field read after it.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeRealtimeStateFfi: FfiConverterRustBuffer<RealtimeStateFfi> {
    /**
     * The buffer's position is the only cursor, so the fields must be read in exactly this order.
     * The decoded values go to the constructor by position, so this list must also follow the
     * constructor's parameter order.
     */
    override fun read(buf: ByteBuffer): RealtimeStateFfi {
        // Several neighbouring arguments share a type, such as the runs of ULong and the three
        // alkane or string slots. A transposition among them still compiles and decodes, but fills
        // the wrong properties.
        return RealtimeStateFfi(
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterSequenceTypeRealtimePool.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeRealtimeAlkane.read(buf),
            FfiConverterSequenceTypeRealtimeUtxo.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterLong.read(buf),
            FfiConverterSequenceTypeRealtimeAlkane.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterSequenceTypeWalletUnwrapFfi.read(buf),
            FfiConverterSequenceTypeWalletEvmDepositFfi.read(buf),
            FfiConverterOptionalTypeSignerStateFfi.read(buf),
            FfiConverterOptionalTypeSystemHealthFfi.read(buf),
            FfiConverterOptionalTypeFeeEstimates.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeActivityRow.read(buf),
            FfiConverterOptionalTypeFireDashboardFfi.read(buf),
            FfiConverterOptionalTypeFfiAddressStateSource.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeRealtimeAddressBalanceFfi.read(buf),
            FfiConverterOptionalTypeSpendWaitFfi.read(buf),
        )
    }

    /**
     * The sum of the parts gives the exact byte count of write's output. Worked number: eleven
     * 64-bit fields (eight ULong, one Long and two Double) and three UInt fields take a fixed 100
     * bytes (11 × 8 + 3 × 4). Everything else grows with string lengths, sequence counts and
     * whether each optional is present.
     */
    override fun allocationSize(value: RealtimeStateFfi) = (
            FfiConverterULong.allocationSize(value.fetchedAtUnixMs) +
            FfiConverterULong.allocationSize(value.btcHeight) +
            FfiConverterULong.allocationSize(value.metashrewHeight) +
            FfiConverterDouble.allocationSize(value.btcUsd) +
            FfiConverterDouble.allocationSize(value.frbtcUsd) +
            FfiConverterSequenceTypeRealtimePool.allocationSize(value.pools) +
            FfiConverterOptionalString.allocationSize(value.address) +
            FfiConverterULong.allocationSize(value.btcSats) +
            FfiConverterSequenceTypeRealtimeAlkane.allocationSize(value.alkanes) +
            FfiConverterSequenceTypeRealtimeUtxo.allocationSize(value.utxos) +
            FfiConverterUInt.allocationSize(value.utxoCount) +
            FfiConverterOptionalString.allocationSize(value.lastError) +
            FfiConverterULong.allocationSize(value.pendingBtcSats) +
            FfiConverterLong.allocationSize(value.pendingBtcDeltaSats) +
            FfiConverterSequenceTypeRealtimeAlkane.allocationSize(value.pendingAlkanes) +
            FfiConverterUInt.allocationSize(value.pendingTxCount) +
            FfiConverterSequenceTypeWalletUnwrapFfi.allocationSize(value.userUnwraps) +
            FfiConverterSequenceTypeWalletEvmDepositFfi.allocationSize(value.userEvmDeposits) +
            FfiConverterOptionalTypeSignerStateFfi.allocationSize(value.signer) +
            FfiConverterOptionalTypeSystemHealthFfi.allocationSize(value.health) +
            FfiConverterOptionalTypeFeeEstimates.allocationSize(value.feeEstimates) +
            FfiConverterULong.allocationSize(value.frbtcWrapPremium) +
            FfiConverterUInt.allocationSize(value.minVersionCode) +
            FfiConverterULong.allocationSize(value.frBtcV2ForkHeight) +
            FfiConverterSequenceTypeActivityRow.allocationSize(value.initialActivity) +
            FfiConverterOptionalTypeFireDashboardFfi.allocationSize(value.fireDashboard) +
            FfiConverterOptionalTypeFfiAddressStateSource.allocationSize(value.addressStateSource) +
            FfiConverterULong.allocationSize(value.addressStateAsOfUnixMs) +
            FfiConverterSequenceTypeRealtimeAddressBalanceFfi.allocationSize(value.perAddress) +
            FfiConverterOptionalTypeSpendWaitFfi.allocationSize(value.spendWait)
    )

    /**
     * The steps follow read's order one for one, and their total length must equal allocationSize
     * for the same value.
     */
    override fun write(value: RealtimeStateFfi, buf: ByteBuffer) {
            FfiConverterULong.write(value.fetchedAtUnixMs, buf)
            FfiConverterULong.write(value.btcHeight, buf)
            FfiConverterULong.write(value.metashrewHeight, buf)
            FfiConverterDouble.write(value.btcUsd, buf)
            FfiConverterDouble.write(value.frbtcUsd, buf)
            // Each sequence converter writes its own elements, so an empty pool list still takes
            // up the converter's encoding of zero elements and is never skipped.
            FfiConverterSequenceTypeRealtimePool.write(value.pools, buf)
            // Address and lastError are optional, so a null still writes the optional converter's
            // marker and keeps its slot in the layout.
            FfiConverterOptionalString.write(value.address, buf)
            FfiConverterULong.write(value.btcSats, buf)
            FfiConverterSequenceTypeRealtimeAlkane.write(value.alkanes, buf)
            FfiConverterSequenceTypeRealtimeUtxo.write(value.utxos, buf)
            FfiConverterUInt.write(value.utxoCount, buf)
            FfiConverterOptionalString.write(value.lastError, buf)
            FfiConverterULong.write(value.pendingBtcSats, buf)
            // This is the one signed 64-bit field, so a negative pending delta keeps its sign. The
            // unsigned pendingBtcSats and btcSats around it cannot carry a sign.
            FfiConverterLong.write(value.pendingBtcDeltaSats, buf)
            // pendingAlkanes reuses the same alkane sequence converter as alkanes above, so both
            // lists share one element layout.
            FfiConverterSequenceTypeRealtimeAlkane.write(value.pendingAlkanes, buf)
            FfiConverterUInt.write(value.pendingTxCount, buf)
            FfiConverterSequenceTypeWalletUnwrapFfi.write(value.userUnwraps, buf)
            FfiConverterSequenceTypeWalletEvmDepositFfi.write(value.userEvmDeposits, buf)
            // The signer, health, fee-estimate, dashboard and spend-wait sections are optional
            // records. Each writes either its absence or the full nested record.
            FfiConverterOptionalTypeSignerStateFfi.write(value.signer, buf)
            FfiConverterOptionalTypeSystemHealthFfi.write(value.health, buf)
            FfiConverterOptionalTypeFeeEstimates.write(value.feeEstimates, buf)
            FfiConverterULong.write(value.frbtcWrapPremium, buf)
            FfiConverterUInt.write(value.minVersionCode, buf)
            FfiConverterULong.write(value.frBtcV2ForkHeight, buf)
            FfiConverterSequenceTypeActivityRow.write(value.initialActivity, buf)
            FfiConverterOptionalTypeFireDashboardFfi.write(value.fireDashboard, buf)
            FfiConverterOptionalTypeFfiAddressStateSource.write(value.addressStateSource, buf)
            FfiConverterULong.write(value.addressStateAsOfUnixMs, buf)
            // perAddress is a sequence of per-address balance records. Each one holds its own
            // source and timestamp alongside the state-wide addressStateSource and
            // addressStateAsOfUnixMs written just before it.
            FfiConverterSequenceTypeRealtimeAddressBalanceFfi.write(value.perAddress, buf)
            // spendWait is the last field, so it ends the record. Any field appended after it must
            // be added at the end of read and allocationSize as well.
            FfiConverterOptionalTypeSpendWaitFfi.write(value.spendWait, buf)
    }
}
