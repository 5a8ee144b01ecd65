/*
 * Converts the 24-field TundraMarketFfi record to and from a ByteBuffer. Each field goes through
 * its own converter, one after another, with nothing in between to mark where fields start or end.
 * Most amounts, ids, prices and the error text are carried as strings. Utilization, the two APYs,
 * the liquidation discount and cushion are carried as doubles, and projectedHeight is carried as
 * an unsigned long. Because the layout is purely positional, read, write and allocationSize must
 * list the fields in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraMarketFfi: FfiConverterRustBuffer<TundraMarketFfi> {
    override fun read(buf: ByteBuffer): TundraMarketFfi {
        // The arguments are positional: the 24 values are read in order, 14 strings, three
        // doubles, a string, two doubles, two strings, a ULong and a string. Each value lands in
        // the constructor parameter at the same position, so this list has to match the order used
        // in write, one value to one field.
        return TundraMarketFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterString.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Adds up the sizes of all 24 fields. A field added, removed or moved here must be changed the
     * same way in read and write, or the buffer will be sized wrongly for what write puts into it.
     */
    override fun allocationSize(value: TundraMarketFfi): ULong {
        return (
            FfiConverterString.allocationSize(value.`marketId`) +
            FfiConverterString.allocationSize(value.`loanToken`) +
            FfiConverterString.allocationSize(value.`collateralToken`) +
            FfiConverterString.allocationSize(value.`poolId`) +
            FfiConverterString.allocationSize(value.`oracleId`) +
            FfiConverterString.allocationSize(value.`lltvWad`) +
            FfiConverterString.allocationSize(value.`feeWad`) +
            FfiConverterString.allocationSize(value.`minBorrow`) +
            FfiConverterString.allocationSize(value.`totalSupplyAssets`) +
            FfiConverterString.allocationSize(value.`totalSupplyShares`) +
            FfiConverterString.allocationSize(value.`totalBorrowAssets`) +
            FfiConverterString.allocationSize(value.`totalBorrowShares`) +
            FfiConverterString.allocationSize(value.`availableLiquidity`) +
            FfiConverterString.allocationSize(value.`assetsPerDisplayUnit`) +
            FfiConverterDouble.allocationSize(value.`utilization`) +
            FfiConverterDouble.allocationSize(value.`supplyApy`) +
            FfiConverterDouble.allocationSize(value.`borrowApy`) +
            FfiConverterString.allocationSize(value.`ratePerBlockWad`) +
            FfiConverterDouble.allocationSize(value.`liquidationDiscount`) +
            FfiConverterDouble.allocationSize(value.`cushion`) +
            FfiConverterString.allocationSize(value.`price`) +
            FfiConverterString.allocationSize(value.`priceError`) +
            FfiConverterULong.allocationSize(value.`projectedHeight`) +
            FfiConverterString.allocationSize(value.`error`)
        )
    }

    /**
     * Writes the fields in the order read expects them. If any two are swapped, read takes each
     * value from the wrong bytes.
     */
    override fun write(value: TundraMarketFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`marketId`, buf)
            FfiConverterString.write(value.`loanToken`, buf)
            FfiConverterString.write(value.`collateralToken`, buf)
            FfiConverterString.write(value.`poolId`, buf)
            FfiConverterString.write(value.`oracleId`, buf)
            FfiConverterString.write(value.`lltvWad`, buf)
            FfiConverterString.write(value.`feeWad`, buf)
            FfiConverterString.write(value.`minBorrow`, buf)
            FfiConverterString.write(value.`totalSupplyAssets`, buf)
            FfiConverterString.write(value.`totalSupplyShares`, buf)
            FfiConverterString.write(value.`totalBorrowAssets`, buf)
            FfiConverterString.write(value.`totalBorrowShares`, buf)
            FfiConverterString.write(value.`availableLiquidity`, buf)
            FfiConverterString.write(value.`assetsPerDisplayUnit`, buf)
            // The first double-typed fields start here. Their position among the strings has to
            // match the FfiConverterDouble.read calls in read.
            FfiConverterDouble.write(value.`utilization`, buf)
            FfiConverterDouble.write(value.`supplyApy`, buf)
            FfiConverterDouble.write(value.`borrowApy`, buf)
            FfiConverterString.write(value.`ratePerBlockWad`, buf)
            FfiConverterDouble.write(value.`liquidationDiscount`, buf)
            FfiConverterDouble.write(value.`cushion`, buf)
            FfiConverterString.write(value.`price`, buf)
            FfiConverterString.write(value.`priceError`, buf)
            // projectedHeight is the only ULong field. It sits between the two price strings and
            // error, and read expects it at that same place.
            FfiConverterULong.write(value.`projectedHeight`, buf)
            FfiConverterString.write(value.`error`, buf)
    }
}
