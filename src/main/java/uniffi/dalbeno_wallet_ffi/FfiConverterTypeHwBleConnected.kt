/*
 * Serializes an HwBleConnected value as three strings back to back, fingerprintHex, xpubsJson and
 * then vendor, and reads them back in the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

internal object FfiConverterTypeHwBleConnected: FfiConverterRustBuffer<HwBleConnected> {
    override fun read(buf: ByteBuffer): HwBleConnected {
        return HwBleConnected(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Each string contributes a 4-byte length prefix plus its bytes, so an empty vendor still
     * takes 4 bytes.
     */
    override fun allocationSize(value: HwBleConnected) = (
            FfiConverterString.allocationSize(value.fingerprintHex) +
            FfiConverterString.allocationSize(value.xpubsJson) +
            FfiConverterString.allocationSize(value.vendor)
    )

    override fun write(value: HwBleConnected, buf: ByteBuffer) {
        FfiConverterString.write(value.fingerprintHex, buf)
        FfiConverterString.write(value.xpubsJson, buf)
        FfiConverterString.write(value.vendor, buf)
    }
}
