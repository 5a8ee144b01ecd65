/*
 * Converts a PayStatusFfi record to and from a byte buffer by handing each of its twelve fields,
 * in one fixed order, to that field's own converter. read rebuilds the record by consuming fields
 * one after another from the buffer's position. allocationSize totals the field sizes so a buffer
 * can be sized before writing, and write emits the fields in the same order. The methods share no
 * state and agree only through field order, so the sequences must match exactly or later fields
 * decode from shifted bytes.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayStatusFfi: FfiConverterRustBuffer<PayStatusFfi> {
    override fun read(buf: ByteBuffer): PayStatusFfi {
        // Arguments are evaluated top to bottom, so each line consumes the next bytes; swapping
        // two same-typed lines, such as two Booleans, would decode without error but put values in
        // the wrong fields.
        return PayStatusFfi(
            featureEnabled = FfiConverterBoolean.read(buf),
            userOptedIn = FfiConverterBoolean.read(buf),
            kycStatus = FfiConverterTypePayKycStatusFfi.read(buf),
            cardIssued = FfiConverterBoolean.read(buf),
            cardState = FfiConverterTypePayCardStateFfi.read(buf),
            applePayProvisioned = FfiConverterBoolean.read(buf),
            googlePayProvisioned = FfiConverterBoolean.read(buf),
            treasuryAvailableUsdCents = FfiConverterLong.read(buf),
            treasuryPendingUsdCents = FfiConverterLong.read(buf),
            treasuryStripeAcctId = FfiConverterString.read(buf),
            blockReason = FfiConverterString.read(buf),
            availability = FfiConverterTypePayAvailabilityFfi.read(buf),
        )
    }

    /**
     * Each term uses the same converter that write uses for that field, so the sum matches what
     * write puts into the buffer.
     */
    override fun allocationSize(value: PayStatusFfi) = (
            FfiConverterBoolean.allocationSize(value.featureEnabled) +
            FfiConverterBoolean.allocationSize(value.userOptedIn) +
            FfiConverterTypePayKycStatusFfi.allocationSize(value.kycStatus) +
            FfiConverterBoolean.allocationSize(value.cardIssued) +
            FfiConverterTypePayCardStateFfi.allocationSize(value.cardState) +
            FfiConverterBoolean.allocationSize(value.applePayProvisioned) +
            FfiConverterBoolean.allocationSize(value.googlePayProvisioned) +
            FfiConverterLong.allocationSize(value.treasuryAvailableUsdCents) +
            FfiConverterLong.allocationSize(value.treasuryPendingUsdCents) +
            FfiConverterString.allocationSize(value.treasuryStripeAcctId) +
            FfiConverterString.allocationSize(value.blockReason) +
            FfiConverterTypePayAvailabilityFfi.allocationSize(value.availability)
    )

    override fun write(value: PayStatusFfi, buf: ByteBuffer) {
        FfiConverterBoolean.write(value.featureEnabled, buf)
        FfiConverterBoolean.write(value.userOptedIn, buf)
        FfiConverterTypePayKycStatusFfi.write(value.kycStatus, buf)
        FfiConverterBoolean.write(value.cardIssued, buf)
        FfiConverterTypePayCardStateFfi.write(value.cardState, buf)
        FfiConverterBoolean.write(value.applePayProvisioned, buf)
        FfiConverterBoolean.write(value.googlePayProvisioned, buf)
        // Both treasury amounts travel as Long cents rather than floating point, so no rounding
        // happens in this conversion.
        FfiConverterLong.write(value.treasuryAvailableUsdCents, buf)
        FfiConverterLong.write(value.treasuryPendingUsdCents, buf)
        FfiConverterString.write(value.treasuryStripeAcctId, buf)
        FfiConverterString.write(value.blockReason, buf)
        FfiConverterTypePayAvailabilityFfi.write(value.availability, buf)
    }
}
