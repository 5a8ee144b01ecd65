/*
 * Encodes and decodes AlkaneMethodFfi as name, opcode, params and returns in that fixed order,
 * with the parameter list going through a sequence converter whose elements are
 * AlkaneMethodParamFfi.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeAlkaneMethodFfi: FfiConverterRustBuffer<AlkaneMethodFfi> {
    override fun read(buf: ByteBuffer): AlkaneMethodFfi {
        return AlkaneMethodFfi(
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterSequenceTypeAlkaneMethodParamFfi.read(buf),
            FfiConverterString.read(buf),
        )
    }

    /**
     * The size is the sum of each field's encoded size, so it must count the same four fields that
     * write emits.
     */
    override fun allocationSize(value: AlkaneMethodFfi) = (
            FfiConverterString.allocationSize(value.`name`) +
            FfiConverterULong.allocationSize(value.`opcode`) +
            FfiConverterSequenceTypeAlkaneMethodParamFfi.allocationSize(value.`params`) +
            FfiConverterString.allocationSize(value.`returns`)
    )

    override fun write(value: AlkaneMethodFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`name`, buf)
        FfiConverterULong.write(value.`opcode`, buf)
        FfiConverterSequenceTypeAlkaneMethodParamFfi.write(value.`params`, buf)
        FfiConverterString.write(value.`returns`, buf)
    }
}
