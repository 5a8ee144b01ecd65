/*
 * Moves a FirePricingInputFfi across the native boundary as five strings in a row, using the
 * string converter for each. Because every field has the same type, the compiler cannot catch an
 * ordering mistake. read must consume tokenId, symbol, oraclePriceE8, lpPoolId and lpTotalSupply
 * in exactly the sequence write emits them, or values silently land in the wrong fields.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFirePricingInputFfi: FfiConverterRustBuffer<FirePricingInputFfi> {
    override fun read(buf: ByteBuffer): FirePricingInputFfi {
        return FirePricingInputFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FirePricingInputFfi) = (
            FfiConverterString.allocationSize(value.`tokenId`) +
            FfiConverterString.allocationSize(value.`symbol`) +
            FfiConverterString.allocationSize(value.`oraclePriceE8`) +
            FfiConverterString.allocationSize(value.`lpPoolId`) +
            FfiConverterString.allocationSize(value.`lpTotalSupply`)
    )

    override fun write(value: FirePricingInputFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`tokenId`, buf)
        FfiConverterString.write(value.`symbol`, buf)
        FfiConverterString.write(value.`oraclePriceE8`, buf)
        FfiConverterString.write(value.`lpPoolId`, buf)
        FfiConverterString.write(value.`lpTotalSupply`, buf)
    }
}
