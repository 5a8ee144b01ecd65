/*
 * Serializes PoolPositionFfi as ten strings and one unsigned int, with lpDecimals in the tenth
 * slot, between lpSupply and lpBalance. read, allocationSize and write list the fields in that
 * same order. Because the buffer is untagged, a mismatch misreads every field that follows.
 * Balances, reserves and supply travel as strings, not numeric types.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolPositionFfi: FfiConverterRustBuffer<PoolPositionFfi> {
    override fun read(buf: ByteBuffer): PoolPositionFfi {
        // Arguments evaluate top to bottom, so this list is the decoding order; it is not grouped
        // by type, and the uint must be read exactly where write puts it.
        return PoolPositionFfi(
            poolId = FfiConverterString.read(buf),
            tokenA = FfiConverterString.read(buf),
            tokenB = FfiConverterString.read(buf),
            symA = FfiConverterString.read(buf),
            symB = FfiConverterString.read(buf),
            lpBalanceRaw = FfiConverterString.read(buf),
            reserveA = FfiConverterString.read(buf),
            reserveB = FfiConverterString.read(buf),
            lpSupply = FfiConverterString.read(buf),
            lpDecimals = FfiConverterUInt.read(buf),
            lpBalance = FfiConverterString.read(buf),
        )
    }

    /**
     * Sums the size of each field, using the converter write calls for it, so a buffer can be
     * sized before write fills it.
     */
    override fun allocationSize(value: PoolPositionFfi) = (
            FfiConverterString.allocationSize(value.poolId) +
            FfiConverterString.allocationSize(value.tokenA) +
            FfiConverterString.allocationSize(value.tokenB) +
            FfiConverterString.allocationSize(value.symA) +
            FfiConverterString.allocationSize(value.symB) +
            FfiConverterString.allocationSize(value.lpBalanceRaw) +
            FfiConverterString.allocationSize(value.reserveA) +
            FfiConverterString.allocationSize(value.reserveB) +
            FfiConverterString.allocationSize(value.lpSupply) +
            FfiConverterUInt.allocationSize(value.lpDecimals) +
            FfiConverterString.allocationSize(value.lpBalance)
    )

    override fun write(value: PoolPositionFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.poolId, buf)
        FfiConverterString.write(value.tokenA, buf)
        FfiConverterString.write(value.tokenB, buf)
        FfiConverterString.write(value.symA, buf)
        FfiConverterString.write(value.symB, buf)
        FfiConverterString.write(value.lpBalanceRaw, buf)
        FfiConverterString.write(value.reserveA, buf)
        FfiConverterString.write(value.reserveB, buf)
        FfiConverterString.write(value.lpSupply, buf)
        // lpDecimals is the only non-string field; it is written tenth, after lpSupply and before
        // lpBalance.
        FfiConverterUInt.write(value.lpDecimals, buf)
        FfiConverterString.write(value.lpBalance, buf)
    }
}
