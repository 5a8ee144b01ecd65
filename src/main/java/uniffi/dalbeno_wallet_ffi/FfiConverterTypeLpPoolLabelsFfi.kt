/*
 * Converts LpPoolLabelsFfi to and from a byte buffer. The layout is a poolId string followed by
 * two LpPoolSideFfi values, both encoded with the same nested converter.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeLpPoolLabelsFfi: FfiConverterRustBuffer<LpPoolLabelsFfi> {
    override fun read(buf: ByteBuffer): LpPoolLabelsFfi {
        // The first side read becomes sideA and the second becomes sideB, matching the order in
        // which write emits them.
        return LpPoolLabelsFfi(
            FfiConverterString.read(buf),
            FfiConverterTypeLpPoolSideFfi.read(buf),
            FfiConverterTypeLpPoolSideFfi.read(buf),
        )
    }

    override fun allocationSize(value: LpPoolLabelsFfi) = (
            FfiConverterString.allocationSize(value.`poolId`) +
            FfiConverterTypeLpPoolSideFfi.allocationSize(value.`sideA`) +
            FfiConverterTypeLpPoolSideFfi.allocationSize(value.`sideB`)
    )

    override fun write(value: LpPoolLabelsFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`poolId`, buf)
        FfiConverterTypeLpPoolSideFfi.write(value.`sideA`, buf)
        FfiConverterTypeLpPoolSideFfi.write(value.`sideB`, buf)
    }
}
