/*
 * Turns TundraCeilingFfi into buffer bytes and back: first the assets string, then the
 * boundByLiquidity flag. read, write and allocationSize all handle the fields in this order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeTundraCeilingFfi: FfiConverterRustBuffer<TundraCeilingFfi> {
    override fun read(buf: ByteBuffer): TundraCeilingFfi {
        return TundraCeilingFfi(
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * The size is the sum of the two field sizes, so it has to cover every byte that write puts in
     * the buffer.
     */
    override fun allocationSize(value: TundraCeilingFfi) = (
            FfiConverterString.allocationSize(value.`assets`) +
            FfiConverterBoolean.allocationSize(value.`boundByLiquidity`)
    )

    override fun write(value: TundraCeilingFfi, buf: ByteBuffer) {
            // Reordering these writes without changing read would make read take the flag from the
            // wrong bytes.
            FfiConverterString.write(value.`assets`, buf)
            FfiConverterBoolean.write(value.`boundByLiquidity`, buf)
    }
}
