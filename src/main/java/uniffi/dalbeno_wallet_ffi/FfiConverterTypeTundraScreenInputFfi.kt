/*
 * Converts a TundraScreenInputFfi record to and from a byte buffer by handing each of its sixteen
 * fields to that field's own converter. write emits the fields in a fixed sequence, allocationSize
 * adds up each field's size in that sequence, and read consumes them back in the same sequence.
 * The three must stay in step, because nothing in the bytes marks where one field ends and the
 * next begins.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraScreenInputFfi: FfiConverterRustBuffer<TundraScreenInputFfi> {
    override fun read(buf: ByteBuffer): TundraScreenInputFfi {
        // Arguments go to the constructor by position, so each read must sit in the slot of its
        // matching constructor parameter. Moving one line shifts every later field onto the wrong
        // bytes.
        return TundraScreenInputFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceTypeTundraMarketFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeTundraLendViewFfi.read(buf),
            FfiConverterTypeTundraSingleModeFfi.read(buf),
            FfiConverterTypeTundraFormTextsFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeTundraBookFfi.read(buf),
            FfiConverterTypeTundraPanelBalancesFfi.read(buf),
            FfiConverterTypeTundraPanelBalancesFfi.read(buf),
            FfiConverterTypeTundraSuppliesReadFfi.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterTypeTundraFeeInputFfi.read(buf),
        )
    }

    /**
     * The total is the sum of the sixteen field sizes in write order, so adding or removing a
     * field in write needs the same change here and in read.
     */
    override fun allocationSize(value: TundraScreenInputFfi): ULong = (
            FfiConverterBoolean.allocationSize(value.mainnet) +
            FfiConverterSequenceTypeTundraMarketFfi.allocationSize(value.markets) +
            FfiConverterBoolean.allocationSize(value.marketsLoading) +
            FfiConverterOptionalString.allocationSize(value.marketsError) +
            FfiConverterString.allocationSize(value.chosenMarket) +
            FfiConverterTypeTundraLendViewFfi.allocationSize(value.view) +
            FfiConverterTypeTundraSingleModeFfi.allocationSize(value.mode) +
            FfiConverterTypeTundraFormTextsFfi.allocationSize(value.texts) +
            FfiConverterString.allocationSize(value.readsMarket) +
            FfiConverterTypeTundraBookFfi.allocationSize(value.book) +
            FfiConverterTypeTundraPanelBalancesFfi.allocationSize(value.supplyBalances) +
            FfiConverterTypeTundraPanelBalancesFfi.allocationSize(value.borrowBalances) +
            FfiConverterTypeTundraSuppliesReadFfi.allocationSize(value.supplies) +
            FfiConverterBoolean.allocationSize(value.canPrepareAtKind) +
            FfiConverterBoolean.allocationSize(value.kindIsTaproot) +
            FfiConverterTypeTundraFeeInputFfi.allocationSize(value.fee)
    )

    override fun write(value: TundraScreenInputFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.mainnet, buf)
        FfiConverterSequenceTypeTundraMarketFfi.write(value.markets, buf)
        FfiConverterBoolean.write(value.marketsLoading, buf)
        FfiConverterOptionalString.write(value.marketsError, buf)
        FfiConverterString.write(value.chosenMarket, buf)
        FfiConverterTypeTundraLendViewFfi.write(value.view, buf)
        FfiConverterTypeTundraSingleModeFfi.write(value.mode, buf)
        FfiConverterTypeTundraFormTextsFfi.write(value.texts, buf)
        // chosenMarket and readsMarket use the same string converter, so writing them in swapped
        // order still type-checks and parses, but each value would land in the other field.
        FfiConverterString.write(value.readsMarket, buf)
        FfiConverterTypeTundraBookFfi.write(value.book, buf)
        // Supply balances come before borrow balances. Both use the same converter, so only this
        // order, matched in read, tells them apart.
        FfiConverterTypeTundraPanelBalancesFfi.write(value.supplyBalances, buf)
        FfiConverterTypeTundraPanelBalancesFfi.write(value.borrowBalances, buf)
        FfiConverterTypeTundraSuppliesReadFfi.write(value.supplies, buf)
        FfiConverterBoolean.write(value.canPrepareAtKind, buf)
        FfiConverterBoolean.write(value.kindIsTaproot, buf)
        FfiConverterTypeTundraFeeInputFfi.write(value.fee, buf)
    }
}
