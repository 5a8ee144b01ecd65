/*
 * Encodes and decodes RemoveLiquidityParams for the RustBuffer boundary. read, allocationSize and
 * write all walk the nine fields in one shared order. That order is the wire format, since the
 * bytes are read back positionally, so adding or moving a field means changing all three members
 * together.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeRemoveLiquidityParams: FfiConverterRustBuffer<RemoveLiquidityParams> {
    override fun read(buf: ByteBuffer): RemoveLiquidityParams {
        // The amounts lpAmount, amountAMin and amountBMin travel as strings rather than numbers
        // and are passed through unparsed. tokenA and tokenB share a type, so swapping their lines
        // would exchange the pair without any decoding error.
        return RemoveLiquidityParams(
            lpToken = FfiConverterTypeAlkaneId.read(buf),
            lpAmount = FfiConverterString.read(buf),
            tokenA = FfiConverterTypeAlkaneId.read(buf),
            tokenB = FfiConverterTypeAlkaneId.read(buf),
            amountAMin = FfiConverterString.read(buf),
            amountBMin = FfiConverterString.read(buf),
            feeRateSatPerVb = FfiConverterFloat.read(buf),
            kind = FfiConverterTypeFfiAddressKind.read(buf),
            subaccount = FfiConverterUInt.read(buf),
            )
    }

    override fun allocationSize(value: RemoveLiquidityParams) = (
            FfiConverterTypeAlkaneId.allocationSize(value.lpToken) +
            FfiConverterString.allocationSize(value.lpAmount) +
            FfiConverterTypeAlkaneId.allocationSize(value.tokenA) +
            FfiConverterTypeAlkaneId.allocationSize(value.tokenB) +
            FfiConverterString.allocationSize(value.amountAMin) +
            FfiConverterString.allocationSize(value.amountBMin) +
            FfiConverterFloat.allocationSize(value.feeRateSatPerVb) +
            FfiConverterTypeFfiAddressKind.allocationSize(value.kind) +
            FfiConverterUInt.allocationSize(value.subaccount)
    )

    override fun write(value: RemoveLiquidityParams, buf: ByteBuffer) {
        FfiConverterTypeAlkaneId.write(value.lpToken, buf)
        FfiConverterString.write(value.lpAmount, buf)
        FfiConverterTypeAlkaneId.write(value.tokenA, buf)
        FfiConverterTypeAlkaneId.write(value.tokenB, buf)
        FfiConverterString.write(value.amountAMin, buf)
        FfiConverterString.write(value.amountBMin, buf)
        // feeRateSatPerVb is written as a 4-byte Float, so a fractional rate keeps only single
        // precision across the boundary.
        FfiConverterFloat.write(value.feeRateSatPerVb, buf)
        FfiConverterTypeFfiAddressKind.write(value.kind, buf)
        FfiConverterUInt.write(value.subaccount, buf)
    }
}
