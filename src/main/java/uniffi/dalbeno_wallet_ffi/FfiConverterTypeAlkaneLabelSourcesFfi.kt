/*
 * Carries the seven string fields of an AlkaneLabelSourcesFfi through the buffer in one fixed
 * order across read, allocationSize and write: a symbol and a name from each of balance, cache and
 * catalog, then a symbol alone from registry. Every field is a String, so swapping two of them
 * would still decode without error but put the values in the wrong fields; changes to the order
 * need care.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneLabelSourcesFfi: FfiConverterRustBuffer<AlkaneLabelSourcesFfi> {
    override fun read(buf: ByteBuffer): AlkaneLabelSourcesFfi {
        return AlkaneLabelSourcesFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * Seven strings mean at least 28 bytes of length prefixes before any text.
     */
    override fun allocationSize(value: AlkaneLabelSourcesFfi) = (
            FfiConverterString.allocationSize(value.`balanceSymbol`) +
            FfiConverterString.allocationSize(value.`balanceName`) +
            FfiConverterString.allocationSize(value.`cacheSymbol`) +
            FfiConverterString.allocationSize(value.`cacheName`) +
            FfiConverterString.allocationSize(value.`catalogSymbol`) +
            FfiConverterString.allocationSize(value.`catalogName`) +
            FfiConverterString.allocationSize(value.`registrySymbol`)
    )

    override fun write(value: AlkaneLabelSourcesFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`balanceSymbol`, buf)
            FfiConverterString.write(value.`balanceName`, buf)
            FfiConverterString.write(value.`cacheSymbol`, buf)
            FfiConverterString.write(value.`cacheName`, buf)
            FfiConverterString.write(value.`catalogSymbol`, buf)
            FfiConverterString.write(value.`catalogName`, buf)
            FfiConverterString.write(value.`registrySymbol`, buf)
    }
}
