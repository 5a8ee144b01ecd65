/*
 * Converts a CellpackParamSchemaFfi to and from a ByteBuffer as two strings, name then ty. read,
 * allocationSize and write keep that same order, so read takes back the bytes from write one field
 * at a time.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

object FfiConverterTypeCellpackParamSchemaFfi: FfiConverterRustBuffer<CellpackParamSchemaFfi> {
    override fun read(buf: ByteBuffer): CellpackParamSchemaFfi {
        return CellpackParamSchemaFfi(
            name = FfiConverterString.read(buf),
            ty = FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: CellpackParamSchemaFfi) = (
            FfiConverterString.allocationSize(value.name) +
            FfiConverterString.allocationSize(value.ty)
    )

    override fun write(value: CellpackParamSchemaFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.name, buf)
        FfiConverterString.write(value.ty, buf)
    }
}
