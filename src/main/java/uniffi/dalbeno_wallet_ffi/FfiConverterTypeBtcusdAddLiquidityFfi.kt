/*
 * Carries an add-liquidity result between Kotlin and the native library as an enum kind followed
 * by eight Strings. The kind is delegated to FfiConverterTypeBtcusdAddLiquidityKind, which encodes
 * it as a 4-byte index, while every other field goes through the String converter. read,
 * allocationSize and write must list the fields in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcusdAddLiquidityFfi: FfiConverterRustBuffer<BtcusdAddLiquidityFfi> {
    override fun read(buf: ByteBuffer): BtcusdAddLiquidityFfi {
        return BtcusdAddLiquidityFfi(
            FfiConverterTypeBtcusdAddLiquidityKind.read(buf),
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

    override fun allocationSize(value: BtcusdAddLiquidityFfi) = (
            FfiConverterTypeBtcusdAddLiquidityKind.allocationSize(value.kind) +
            FfiConverterString.allocationSize(value.frbtcIn) +
            FfiConverterString.allocationSize(value.frusdIn) +
            FfiConverterString.allocationSize(value.lpMinted) +
            FfiConverterString.allocationSize(value.lpGross) +
            FfiConverterString.allocationSize(value.lpFee) +
            FfiConverterString.allocationSize(value.minLpOut) +
            FfiConverterString.allocationSize(value.lpTotalSupply) +
            FfiConverterString.allocationSize(value.reason)
    )

    override fun write(value: BtcusdAddLiquidityFfi, buf: ByteBuffer) {
        // Written first to match read, with the remaining Strings following in constructor order.
        FfiConverterTypeBtcusdAddLiquidityKind.write(value.kind, buf)
        FfiConverterString.write(value.frbtcIn, buf)
        FfiConverterString.write(value.frusdIn, buf)
        FfiConverterString.write(value.lpMinted, buf)
        FfiConverterString.write(value.lpGross, buf)
        FfiConverterString.write(value.lpFee, buf)
        FfiConverterString.write(value.minLpOut, buf)
        FfiConverterString.write(value.lpTotalSupply, buf)
        FfiConverterString.write(value.reason, buf)
    }
}
