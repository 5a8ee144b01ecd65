/*
 * Converts AssetLossEvidenceFfi through a buffer as a required inscriptionId string followed by
 * optional reveal and commit transaction hex strings.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAssetLossEvidenceFfi: FfiConverterRustBuffer<AssetLossEvidenceFfi> {
    override fun read(buf: ByteBuffer): AssetLossEvidenceFfi {
        return AssetLossEvidenceFfi(
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: AssetLossEvidenceFfi) = (
            FfiConverterString.allocationSize(value.`inscriptionId`) +
            FfiConverterOptionalString.allocationSize(value.`revealTxHex`) +
            FfiConverterOptionalString.allocationSize(value.`commitTxHex`)
    )

    /**
     * This order has to match read, and allocationSize has to count the same three fields;
     * otherwise the buffer the caller sizes will not fit the bytes written.
     */
    override fun write(value: AssetLossEvidenceFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`inscriptionId`, buf)
            FfiConverterOptionalString.write(value.`revealTxHex`, buf)
            FfiConverterOptionalString.write(value.`commitTxHex`, buf)
    }
}
