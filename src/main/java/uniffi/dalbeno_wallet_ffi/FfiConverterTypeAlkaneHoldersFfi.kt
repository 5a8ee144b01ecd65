/*
 * Converts an AlkaneHoldersFfi page between Kotlin and its buffer form by delegating to nested
 * converters. The holder list goes through a sequence converter and the trailing espo field
 * through its own converter, so a change in either nested type also changes this record's layout.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneHoldersFfi: FfiConverterRustBuffer<AlkaneHoldersFfi> {
    override fun read(buf: ByteBuffer): AlkaneHoldersFfi {
        // Fields are read in the order write emits them: holders, total count, next cursor, then
        // espo. Any mismatch shifts every field after it.
        return AlkaneHoldersFfi(
            FfiConverterSequenceTypeAlkaneHolderFfi.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypeEspoMetaFfi.read(buf),
        )
    }

    override fun allocationSize(value: AlkaneHoldersFfi) = (
            FfiConverterSequenceTypeAlkaneHolderFfi.allocationSize(value.`holders`) +
            FfiConverterULong.allocationSize(value.`totalHolders`) +
            FfiConverterString.allocationSize(value.`nextCursor`) +
            FfiConverterTypeEspoMetaFfi.allocationSize(value.`espo`)
    )

    override fun write(value: AlkaneHoldersFfi, buf: ByteBuffer) {
            FfiConverterSequenceTypeAlkaneHolderFfi.write(value.`holders`, buf)
            FfiConverterULong.write(value.`totalHolders`, buf)
            FfiConverterString.write(value.`nextCursor`, buf)
            FfiConverterTypeEspoMetaFfi.write(value.`espo`, buf)
    }
}
