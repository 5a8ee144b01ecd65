/*
 * Converts the ETH leg specification to bytes and back as three strings, amountIn, amountOutMin
 * and deadline, which stay as text and are not parsed.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeBtcToStableEthLegSpec: FfiConverterRustBuffer<BtcToStableEthLegSpec> {
    override fun read(buf: ByteBuffer): BtcToStableEthLegSpec {
        return BtcToStableEthLegSpec(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: BtcToStableEthLegSpec) = (
            FfiConverterString.allocationSize(value.`amountIn`) +
            FfiConverterString.allocationSize(value.`amountOutMin`) +
            FfiConverterString.allocationSize(value.`deadline`)
    )

    /**
     * All three fields are strings, so only keeping this order the same as in read stops amountIn
     * and amountOutMin from trading places.
     */
    override fun write(value: BtcToStableEthLegSpec, buf: ByteBuffer) {
            FfiConverterString.write(value.`amountIn`, buf)
            FfiConverterString.write(value.`amountOutMin`, buf)
            FfiConverterString.write(value.`deadline`, buf)
    }
}
