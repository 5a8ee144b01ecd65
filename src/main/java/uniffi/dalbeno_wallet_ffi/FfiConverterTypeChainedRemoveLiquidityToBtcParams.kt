/*
 * Converts a ChainedRemoveLiquidityToBtcParams to and from a ByteBuffer field by field. It mixes
 * nested record converters for AlkaneId and FfiAddressKind with string, float, unsigned-int and
 * optional-string ones. Each nested converter handles its own bytes, so this object only fixes the
 * order in which they run. read, allocationSize and write must agree on that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeChainedRemoveLiquidityToBtcParams: FfiConverterRustBuffer<ChainedRemoveLiquidityToBtcParams> {
    override fun read(buf: ByteBuffer): ChainedRemoveLiquidityToBtcParams {
        return ChainedRemoveLiquidityToBtcParams(
            lpToken = FfiConverterTypeAlkaneId.read(buf),
            lpAmount = FfiConverterString.read(buf),
            tokenB = FfiConverterTypeAlkaneId.read(buf),
            amountAMin = FfiConverterString.read(buf),
            amountBMin = FfiConverterString.read(buf),
            feeRateSatPerVb = FfiConverterFloat.read(buf),
            parentFeeRateSatPerVb = FfiConverterFloat.read(buf),
            kind = FfiConverterTypeFfiAddressKind.read(buf),
            subaccount = FfiConverterUInt.read(buf),
            btcRecipientAddress = FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: ChainedRemoveLiquidityToBtcParams) = (
            FfiConverterTypeAlkaneId.allocationSize(value.lpToken) +
            FfiConverterString.allocationSize(value.lpAmount) +
            FfiConverterTypeAlkaneId.allocationSize(value.tokenB) +
            FfiConverterString.allocationSize(value.amountAMin) +
            FfiConverterString.allocationSize(value.amountBMin) +
            FfiConverterFloat.allocationSize(value.feeRateSatPerVb) +
            FfiConverterFloat.allocationSize(value.parentFeeRateSatPerVb) +
            FfiConverterTypeFfiAddressKind.allocationSize(value.kind) +
            FfiConverterUInt.allocationSize(value.subaccount) +
            FfiConverterOptionalString.allocationSize(value.btcRecipientAddress)
    )

    override fun write(value: ChainedRemoveLiquidityToBtcParams, buf: ByteBuffer) {
        FfiConverterTypeAlkaneId.write(value.lpToken, buf)
        FfiConverterString.write(value.lpAmount, buf)
        FfiConverterTypeAlkaneId.write(value.tokenB, buf)
        FfiConverterString.write(value.amountAMin, buf)
        FfiConverterString.write(value.amountBMin, buf)
        // The two fee rates are both floats and sit side by side. Swapping these two lines would
        // raise no error, but it would swap feeRateSatPerVb and parentFeeRateSatPerVb on the
        // reading side.
        FfiConverterFloat.write(value.feeRateSatPerVb, buf)
        FfiConverterFloat.write(value.parentFeeRateSatPerVb, buf)
        FfiConverterTypeFfiAddressKind.write(value.kind, buf)
        FfiConverterUInt.write(value.subaccount, buf)
        // btcRecipientAddress is the last field and may be null, so it uses the optional-string
        // converter.
        FfiConverterOptionalString.write(value.btcRecipientAddress, buf)
    }
}
