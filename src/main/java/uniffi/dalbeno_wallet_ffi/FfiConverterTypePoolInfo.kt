/*
 * Serializes PoolInfo records to and from a ByteBuffer by handing each field to its own converter
 * in one fixed sequence: seven strings, then four doubles, then an unsigned int. read,
 * allocationSize and write all walk the fields in the same order. The buffer carries no field
 * names or tags, so a field's position is its only identity. allocationSize lets a caller size the
 * buffer before write fills it. Reordering or adding a field in one method but not the others
 * shifts every later field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolInfo: FfiConverterRustBuffer<PoolInfo> {
    override fun read(buf: ByteBuffer): PoolInfo {
        // Named arguments are evaluated top to bottom, so each read takes the bytes right after
        // the previous field; this order must match write exactly.
        return PoolInfo(
            poolId = FfiConverterString.read(buf),
            pairLabel = FfiConverterString.read(buf),
            token0Id = FfiConverterString.read(buf),
            token1Id = FfiConverterString.read(buf),
            token0Amount = FfiConverterString.read(buf),
            token1Amount = FfiConverterString.read(buf),
            lpSupply = FfiConverterString.read(buf),
            tvlUsd = FfiConverterDouble.read(buf),
            vol1dUsd = FfiConverterDouble.read(buf),
            vol30dUsd = FfiConverterDouble.read(buf),
            aprPct = FfiConverterDouble.read(buf),
            totalFeePer1000 = FfiConverterUInt.read(buf),
        )
    }

    /**
     * The total is the sum of one term per field, each from the converter write uses for that
     * field, so the buffer can be sized before writing.
     */
    override fun allocationSize(value: PoolInfo) = (
            FfiConverterString.allocationSize(value.poolId) +
            FfiConverterString.allocationSize(value.pairLabel) +
            FfiConverterString.allocationSize(value.token0Id) +
            FfiConverterString.allocationSize(value.token1Id) +
            FfiConverterString.allocationSize(value.token0Amount) +
            FfiConverterString.allocationSize(value.token1Amount) +
            FfiConverterString.allocationSize(value.lpSupply) +
            FfiConverterDouble.allocationSize(value.tvlUsd) +
            FfiConverterDouble.allocationSize(value.vol1dUsd) +
            FfiConverterDouble.allocationSize(value.vol30dUsd) +
            FfiConverterDouble.allocationSize(value.aprPct) +
            FfiConverterUInt.allocationSize(value.totalFeePer1000)
    )

    override fun write(value: PoolInfo, buf: ByteBuffer) {
        FfiConverterString.write(value.poolId, buf)
        FfiConverterString.write(value.pairLabel, buf)
        FfiConverterString.write(value.token0Id, buf)
        FfiConverterString.write(value.token1Id, buf)
        FfiConverterString.write(value.token0Amount, buf)
        FfiConverterString.write(value.token1Amount, buf)
        FfiConverterString.write(value.lpSupply, buf)
        FfiConverterDouble.write(value.tvlUsd, buf)
        FfiConverterDouble.write(value.vol1dUsd, buf)
        FfiConverterDouble.write(value.vol30dUsd, buf)
        FfiConverterDouble.write(value.aprPct, buf)
        // totalFeePer1000 is the last field, so it is written after the four doubles.
        FfiConverterUInt.write(value.totalFeePer1000, buf)
    }
}
