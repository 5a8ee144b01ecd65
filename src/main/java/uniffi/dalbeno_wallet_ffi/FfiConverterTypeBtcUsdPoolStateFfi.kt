/*
 * Converts a pool-state record to and from the flat byte buffer shared with the native library.
 * The fields go one after another in a fixed order: a Boolean, eight Strings, a ULong, then a
 * Boolean. read rebuilds the record, allocationSize totals the bytes write will need, and write
 * emits the fields. All three must walk the fields in the same order, or every later field is read
 * from the wrong position.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcUsdPoolStateFfi: FfiConverterRustBuffer<BtcUsdPoolStateFfi> {
    override fun read(buf: ByteBuffer): BtcUsdPoolStateFfi {
        // Arguments are positional, so the record's constructor parameters must line up with this
        // read sequence. Each read advances buf past the field it consumed.
        return BtcUsdPoolStateFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Sums each field's encoded size so the caller can allocate one buffer that write fills
     * exactly.
     */
    override fun allocationSize(value: BtcUsdPoolStateFfi) = (
            FfiConverterBoolean.allocationSize(value.found) +
            FfiConverterString.allocationSize(value.token0) +
            FfiConverterString.allocationSize(value.token1) +
            FfiConverterString.allocationSize(value.reserve0) +
            FfiConverterString.allocationSize(value.reserve1) +
            FfiConverterString.allocationSize(value.totalSupply) +
            FfiConverterString.allocationSize(value.usdPerBtc) +
            FfiConverterString.allocationSize(value.priceScale) +
            FfiConverterString.allocationSize(value.d) +
            FfiConverterULong.allocationSize(value.futureAgHeight) +
            FfiConverterBoolean.allocationSize(value.ramping)
    )

    override fun write(value: BtcUsdPoolStateFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.found, buf)
        FfiConverterString.write(value.token0, buf)
        FfiConverterString.write(value.token1, buf)
        FfiConverterString.write(value.reserve0, buf)
        FfiConverterString.write(value.reserve1, buf)
        FfiConverterString.write(value.totalSupply, buf)
        FfiConverterString.write(value.usdPerBtc, buf)
        FfiConverterString.write(value.priceScale, buf)
        FfiConverterString.write(value.d, buf)
        FfiConverterULong.write(value.futureAgHeight, buf)
        FfiConverterBoolean.write(value.ramping, buf)
    }
}
