/*
 * Maps a nullable ValueOutDoneFfi to and from bytes, with a one-byte null flag ahead of the
 * FfiConverterTypeValueOutDoneFfi payload; allocationSize reports exactly what write puts, so the
 * buffer can be sized first.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterOptionalTypeValueOutDoneFfi: FfiConverterRustBuffer<ValueOutDoneFfi?> {
    override fun read(buf: ByteBuffer): ValueOutDoneFfi? {
        if (buf.get().toInt() == 0) {
            return null
        }
        return FfiConverterTypeValueOutDoneFfi.read(buf)
    }

    override fun allocationSize(value: ValueOutDoneFfi?): ULong {
        if (value == null) {
            return 1UL
        } else {
            return 1UL + FfiConverterTypeValueOutDoneFfi.allocationSize(value)
        }
    }

    override fun write(value: ValueOutDoneFfi?, buf: ByteBuffer) {
        if (value == null) {
            buf.put(0)
        } else {
            // The tag goes first so that read can decide before touching the payload.
            buf.put(1)
            FfiConverterTypeValueOutDoneFfi.write(value, buf)
        }
    }
}
