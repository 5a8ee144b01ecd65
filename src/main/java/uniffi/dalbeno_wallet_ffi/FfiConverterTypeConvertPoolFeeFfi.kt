/*
 * Serializes a ConvertPoolFeeFfi as the poolId string followed by feePer1000 as an unsigned Int,
 * in the same order in all three methods.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeConvertPoolFeeFfi: FfiConverterRustBuffer<ConvertPoolFeeFfi> {
    override fun read(buf: ByteBuffer): ConvertPoolFeeFfi {
        return ConvertPoolFeeFfi(
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    override fun allocationSize(value: ConvertPoolFeeFfi) = (
            FfiConverterString.allocationSize(value.`poolId`) +
            FfiConverterUInt.allocationSize(value.`feePer1000`)
    )

    override fun write(value: ConvertPoolFeeFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`poolId`, buf)
        // The fee goes through the UInt converter, so it is limited to 0 through 4294967295.
        FfiConverterUInt.write(value.`feePer1000`, buf)
    }
}
