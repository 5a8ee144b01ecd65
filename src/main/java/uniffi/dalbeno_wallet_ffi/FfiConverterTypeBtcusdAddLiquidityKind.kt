/*
 * Maps the add-liquidity kind enum to and from a 4-byte integer.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcusdAddLiquidityKind: FfiConverterRustBuffer<BtcusdAddLiquidityKind> {
    // Variants travel as 1-based indices
    override fun read(buf: ByteBuffer) = try {
        // Wire value 1 selects values()[0]; 0 or anything past the last variant throws
        // IndexOutOfBoundsException, which is rewrapped below.
        BtcusdAddLiquidityKind.values()[buf.getInt() - 1]
    } catch (e: IndexOutOfBoundsException) {
        throw RuntimeException("invalid enum value, something is very wrong!!", e)
    }

    override fun allocationSize(value: BtcusdAddLiquidityKind) = 4UL

    override fun write(value: BtcusdAddLiquidityKind, buf: ByteBuffer) {
        buf.putInt(value.ordinal + 1)
    }
}
