/*
 * Serializes AlkaneMetaFfi records to and from a UniFFI RustBuffer, handing each field to its own
 * converter, including a sequence converter for the nested method list. read, write and
 * allocationSize must walk the fields in one order: contract, methods, implementation, proxyKind,
 * upgradeable.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneMetaFfi: FfiConverterRustBuffer<AlkaneMetaFfi> {
    override fun read(buf: ByteBuffer): AlkaneMetaFfi {
        // Arguments are positional, so the constructor's parameter order must match the write
        // order exactly, or values land in the wrong fields.
        return AlkaneMetaFfi(
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeAlkaneMethodFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: AlkaneMetaFfi) = (
            FfiConverterString.allocationSize(value.`contract`) +
            FfiConverterSequenceTypeAlkaneMethodFfi.allocationSize(value.`methods`) +
            FfiConverterString.allocationSize(value.`implementation`) +
            FfiConverterString.allocationSize(value.`proxyKind`) +
            FfiConverterBoolean.allocationSize(value.`upgradeable`)
    )

    override fun write(value: AlkaneMetaFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`contract`, buf)
        FfiConverterSequenceTypeAlkaneMethodFfi.write(value.`methods`, buf)
        FfiConverterString.write(value.`implementation`, buf)
        FfiConverterString.write(value.`proxyKind`, buf)
        FfiConverterBoolean.write(value.`upgradeable`, buf)
    }
}
