/*
 * Reads and writes a FactoryIdsFfi as two optional strings, oyl then subfrostamm, each through the
 * optional-string converter. Either one may be absent on its own, and read, allocationSize and
 * write must all keep the same order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFactoryIdsFfi: FfiConverterRustBuffer<FactoryIdsFfi> {
    override fun read(buf: ByteBuffer): FactoryIdsFfi {
        return FactoryIdsFfi(
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
        )
    }

    override fun allocationSize(value: FactoryIdsFfi) = (
            FfiConverterOptionalString.allocationSize(value.`oyl`) +
            FfiConverterOptionalString.allocationSize(value.`subfrostamm`)
    )

    override fun write(value: FactoryIdsFfi, buf: ByteBuffer) {
        FfiConverterOptionalString.write(value.`oyl`, buf)
        FfiConverterOptionalString.write(value.`subfrostamm`, buf)
    }
}
