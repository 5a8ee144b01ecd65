/*
 * Serializes a PoolSnapFfi pool snapshot as eight strings in a fixed order: pool id, the two token
 * ids, their two symbols, the two reserves and the LP supply. read, allocationSize and write must
 * keep that order in step, because the values carry no names in the buffer.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypePoolSnapFfi: FfiConverterRustBuffer<PoolSnapFfi> {
    override fun read(buf: ByteBuffer): PoolSnapFfi {
        // Every field is a String, so swapping two adjacent reads, say reserve0 and reserve1,
        // would still compile and decode without error while silently exchanging the values; only
        // position keeps them apart.
        return PoolSnapFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PoolSnapFfi) = (
            FfiConverterString.allocationSize(value.`poolId`) +
            FfiConverterString.allocationSize(value.`token0Id`) +
            FfiConverterString.allocationSize(value.`token1Id`) +
            FfiConverterString.allocationSize(value.`symbol0`) +
            FfiConverterString.allocationSize(value.`symbol1`) +
            FfiConverterString.allocationSize(value.`reserve0`) +
            FfiConverterString.allocationSize(value.`reserve1`) +
            FfiConverterString.allocationSize(value.`lpSupply`)
    )

    override fun write(value: PoolSnapFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`poolId`, buf)
        FfiConverterString.write(value.`token0Id`, buf)
        FfiConverterString.write(value.`token1Id`, buf)
        FfiConverterString.write(value.`symbol0`, buf)
        FfiConverterString.write(value.`symbol1`, buf)
        FfiConverterString.write(value.`reserve0`, buf)
        FfiConverterString.write(value.`reserve1`, buf)
        FfiConverterString.write(value.`lpSupply`, buf)
    }
}
