/*
 * Encodes and decodes XChainCancelFfi as a boolean, a string and a nested XChainStageFfi,
 * delegating the last field to that type's own converter so its layout is defined in one place.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeXChainCancelFfi: FfiConverterRustBuffer<XChainCancelFfi> {
    override fun read(buf: ByteBuffer): XChainCancelFfi {
        // The stage is read last because write places it last; the order here mirrors write
        // exactly.
        return XChainCancelFfi(
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeXChainStageFfi.read(buf),
        )
    }

    override fun allocationSize(value: XChainCancelFfi): ULong = (
            FfiConverterBoolean.allocationSize(value.`canceled`) +
            FfiConverterString.allocationSize(value.`reason`) +
            FfiConverterTypeXChainStageFfi.allocationSize(value.`finalStage`)
    )

    override fun write(value: XChainCancelFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.`canceled`, buf)
        FfiConverterString.write(value.`reason`, buf)
        FfiConverterTypeXChainStageFfi.write(value.`finalStage`, buf)
    }
}
