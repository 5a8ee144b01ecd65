/*
 * Serializes KnownProxyFfi, a record of seven strings and one boolean, through per-field
 * converters that read, allocationSize and write all call in one fixed order. The strings share a
 * single converter and carry no names, so only their position tells proxy from implementation, or
 * label from pointerLabel.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeKnownProxyFfi: FfiConverterRustBuffer<KnownProxyFfi> {
    override fun read(buf: ByteBuffer): KnownProxyFfi {
        // The arguments follow the constructor's parameter order, and the fourth read is the
        // boolean upgradeable.
        return KnownProxyFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: KnownProxyFfi) = (
            FfiConverterString.allocationSize(value.`proxy`) +
            FfiConverterString.allocationSize(value.`implementation`) +
            FfiConverterString.allocationSize(value.`kind`) +
            FfiConverterBoolean.allocationSize(value.`upgradeable`) +
            FfiConverterString.allocationSize(value.`label`) +
            FfiConverterString.allocationSize(value.`implementationLabel`) +
            FfiConverterString.allocationSize(value.`wasmSha256`) +
            FfiConverterString.allocationSize(value.`pointerLabel`)
    )

    /**
     * This must mirror read exactly. Two string fields written in swapped order would still decode
     * without error but land in the wrong fields.
     */
    override fun write(value: KnownProxyFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`proxy`, buf)
        FfiConverterString.write(value.`implementation`, buf)
        FfiConverterString.write(value.`kind`, buf)
        FfiConverterBoolean.write(value.`upgradeable`, buf)
        FfiConverterString.write(value.`label`, buf)
        FfiConverterString.write(value.`implementationLabel`, buf)
        FfiConverterString.write(value.`wasmSha256`, buf)
        FfiConverterString.write(value.`pointerLabel`, buf)
    }
}
