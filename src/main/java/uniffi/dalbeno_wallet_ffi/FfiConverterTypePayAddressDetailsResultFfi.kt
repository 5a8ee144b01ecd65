/*
 * Serializes a PayAddressDetailsResultFfi with eleven fields: seven strings, two doubles, an error
 * string and an ok flag. read, allocationSize and write list the same fields in the same order, so
 * a new field needs a step at the same position in all three.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePayAddressDetailsResultFfi: FfiConverterRustBuffer<PayAddressDetailsResultFfi> {
    override fun read(buf: ByteBuffer): PayAddressDetailsResultFfi {
        // The first of the two Double reads becomes lat and the second becomes lon, which matches
        // the order in write.
        return PayAddressDetailsResultFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterDouble.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
        )
    }

    /**
     * Each Double term has a fixed width, while each String term grows with the length of its
     * text.
     */
    override fun allocationSize(value: PayAddressDetailsResultFfi) = (
            FfiConverterString.allocationSize(value.line1) +
            FfiConverterString.allocationSize(value.line2) +
            FfiConverterString.allocationSize(value.city) +
            FfiConverterString.allocationSize(value.region) +
            FfiConverterString.allocationSize(value.postalCode) +
            FfiConverterString.allocationSize(value.countryIso) +
            FfiConverterString.allocationSize(value.formatted) +
            FfiConverterDouble.allocationSize(value.lat) +
            FfiConverterDouble.allocationSize(value.lon) +
            FfiConverterString.allocationSize(value.errorReason) +
            FfiConverterBoolean.allocationSize(value.ok)
    )

    override fun write(value: PayAddressDetailsResultFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.line1, buf)
        FfiConverterString.write(value.line2, buf)
        FfiConverterString.write(value.city, buf)
        FfiConverterString.write(value.region, buf)
        FfiConverterString.write(value.postalCode, buf)
        FfiConverterString.write(value.countryIso, buf)
        FfiConverterString.write(value.formatted, buf)
        // lat must come before lon. Both have the same type, so swapping them would not fail but
        // would quietly exchange the two values on read.
        FfiConverterDouble.write(value.lat, buf)
        FfiConverterDouble.write(value.lon, buf)
        FfiConverterString.write(value.errorReason, buf)
        FfiConverterBoolean.write(value.ok, buf)
    }
}
