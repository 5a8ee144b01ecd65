/*
 * Moves XChainAssetLeafFfi records across the UniFFI boundary as four strings, an unsigned 64-bit
 * number and a boolean. read decodes them in the same order write encodes them, so adding or
 * moving a field means changing all three methods together, with allocationSize kept equal to what
 * write produces.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeXChainAssetLeafFfi: FfiConverterRustBuffer<XChainAssetLeafFfi> {
    override fun read(buf: ByteBuffer): XChainAssetLeafFfi {
        return XChainAssetLeafFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Only the last two fields have a fixed width in UniFFI (8 bytes for the ULong, 1 for the
     * Boolean), so the total is nine bytes plus the four encoded strings.
     */
    override fun allocationSize(value: XChainAssetLeafFfi): ULong = (
            FfiConverterString.allocationSize(value.`ticker`) +
            FfiConverterString.allocationSize(value.`network`) +
            FfiConverterString.allocationSize(value.`displayName`) +
            FfiConverterString.allocationSize(value.`chainLogoUrl`) +
            FfiConverterULong.allocationSize(value.`evmChainId`) +
            FfiConverterBoolean.allocationSize(value.`eip681DeeplinkSupported`)
    )

    override fun write(value: XChainAssetLeafFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`ticker`, buf)
        FfiConverterString.write(value.`network`, buf)
        FfiConverterString.write(value.`displayName`, buf)
        FfiConverterString.write(value.`chainLogoUrl`, buf)
        FfiConverterULong.write(value.`evmChainId`, buf)
        FfiConverterBoolean.write(value.`eip681DeeplinkSupported`, buf)
    }
}
