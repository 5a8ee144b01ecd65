/*
 * Serializes a FireBundleQuote as two PSBT hex strings, parent then child, followed by their two
 * fees in sats. Because the strings come first, where the fee fields start in the buffer depends
 * on how many bytes FfiConverterString uses for each string.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireBundleQuote: FfiConverterRustBuffer<FireBundleQuote> {
    override fun read(buf: ByteBuffer): FireBundleQuote {
        return FireBundleQuote(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: FireBundleQuote) = (
            FfiConverterString.allocationSize(value.`parentPsbtHex`) +
            FfiConverterString.allocationSize(value.`childPsbtHex`) +
            FfiConverterULong.allocationSize(value.`parentFeeSats`) +
            FfiConverterULong.allocationSize(value.`childFeeSats`)
    )

    /**
     * Same order as read and allocationSize: both strings before both fees.
     */
    override fun write(value: FireBundleQuote, buf: ByteBuffer) {
        FfiConverterString.write(value.`parentPsbtHex`, buf)
        FfiConverterString.write(value.`childPsbtHex`, buf)
        FfiConverterULong.write(value.`parentFeeSats`, buf)
        FfiConverterULong.write(value.`childFeeSats`, buf)
    }
}
