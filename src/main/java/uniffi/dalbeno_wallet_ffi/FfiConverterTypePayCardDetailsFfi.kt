/*
 * Converts a PayCardDetailsFfi to and from a ByteBuffer as seven fields in a fixed order: card id,
 * last four digits, expiry month and year as strings, the card state, then cardholder name and
 * network. The state is handed to FfiConverterTypePayCardStateFfi, so its size and byte layout
 * come from that converter rather than from this one.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayCardDetailsFfi: FfiConverterRustBuffer<PayCardDetailsFfi> {
    override fun read(buf: ByteBuffer): PayCardDetailsFfi {
        // The fifth read is the card state; the four strings before it and the two after must stay
        // in write's order or every later field shifts.
        return PayCardDetailsFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypePayCardStateFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: PayCardDetailsFfi) = (
            FfiConverterString.allocationSize(value.`stripeCardId`) +
            FfiConverterString.allocationSize(value.`last4`) +
            FfiConverterString.allocationSize(value.`expiryMonth`) +
            FfiConverterString.allocationSize(value.`expiryYear`) +
            FfiConverterTypePayCardStateFfi.allocationSize(value.`state`) +
            FfiConverterString.allocationSize(value.`cardholderName`) +
            FfiConverterString.allocationSize(value.`network`)
    )

    override fun write(value: PayCardDetailsFfi, buf: ByteBuffer) {
            FfiConverterString.write(value.`stripeCardId`, buf)
            FfiConverterString.write(value.`last4`, buf)
            FfiConverterString.write(value.`expiryMonth`, buf)
            FfiConverterString.write(value.`expiryYear`, buf)
            FfiConverterTypePayCardStateFfi.write(value.`state`, buf)
            FfiConverterString.write(value.`cardholderName`, buf)
            FfiConverterString.write(value.`network`, buf)
    }
}
