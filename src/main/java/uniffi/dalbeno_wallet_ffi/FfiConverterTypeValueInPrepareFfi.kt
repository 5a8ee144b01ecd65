/*
 * Converts ValueInPrepareFfi to and from bytes as an optional handoff, an optional error string
 * and an unavailable flag, in that order. read, allocationSize and write must keep this order,
 * because the bytes hold no field names and read feeds the constructor positionally.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeValueInPrepareFfi: FfiConverterRustBuffer<ValueInPrepareFfi> {
    override fun read(buf: ByteBuffer): ValueInPrepareFfi {
        return ValueInPrepareFfi(
            FfiConverterOptionalTypeFrusdEvmHandoffFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    override fun allocationSize(value: ValueInPrepareFfi) = (
            FfiConverterOptionalTypeFrusdEvmHandoffFfi.allocationSize(value.`handoff`) +
            FfiConverterOptionalString.allocationSize(value.`error`) +
            FfiConverterBoolean.allocationSize(value.`unavailable`)
    )

    override fun write(value: ValueInPrepareFfi, buf: ByteBuffer) {
        FfiConverterOptionalTypeFrusdEvmHandoffFfi.write(value.`handoff`, buf)
        FfiConverterOptionalString.write(value.`error`, buf)
        FfiConverterBoolean.write(value.`unavailable`, buf)
    }
}
