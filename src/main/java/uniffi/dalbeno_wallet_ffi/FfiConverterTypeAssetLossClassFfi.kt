/*
 * Converts AssetLossClassFfi to and from a buffer as two strings, inscriptionId first and then
 * class.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossClassFfi: FfiConverterRustBuffer<AssetLossClassFfi> {
    override fun read(buf: ByteBuffer): AssetLossClassFfi {
        return AssetLossClassFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: AssetLossClassFfi) = (
            FfiConverterString.allocationSize(value.`inscriptionId`) +
            FfiConverterString.allocationSize(value.`class`)
    )

    /**
     * The order here must match read, because both fields are strings and a swap would still
     * decode without error, only into the wrong fields.
     */
    override fun write(value: AssetLossClassFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`inscriptionId`, buf)
            FfiConverterString.write(value.`class`, buf)
    }
}
