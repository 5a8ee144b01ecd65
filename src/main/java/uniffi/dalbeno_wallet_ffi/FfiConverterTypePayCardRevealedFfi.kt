/*
 * Converts PayCardRevealedFfi records to and from a ByteBuffer as five strings followed by one
 * unsigned long, each field handled by its own converter in one fixed order. read, allocationSize
 * and write all follow that same order. Adding, removing or reordering a field means changing all
 * three, or every later field is decoded from the wrong bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayCardRevealedFfi: FfiConverterRustBuffer<PayCardRevealedFfi> {
    override fun read(buf: ByteBuffer): PayCardRevealedFfi {
        // The constructor takes these values by position, so the order of reads here must match
        // the order of writes below.
        return PayCardRevealedFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
        )
    }

    override fun allocationSize(value: PayCardRevealedFfi) = (
            FfiConverterString.allocationSize(value.stripeCardId) +
            FfiConverterString.allocationSize(value.pan) +
            FfiConverterString.allocationSize(value.cvv) +
            FfiConverterString.allocationSize(value.expiryMonth) +
            FfiConverterString.allocationSize(value.expiryYear) +
            FfiConverterULong.allocationSize(value.expiresAtSec)
    )

    override fun write(value: PayCardRevealedFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.stripeCardId, buf)
            FfiConverterString.write(value.pan, buf)
            FfiConverterString.write(value.cvv, buf)
            FfiConverterString.write(value.expiryMonth, buf)
            FfiConverterString.write(value.expiryYear, buf)
            FfiConverterULong.write(value.expiresAtSec, buf)
    }
}
