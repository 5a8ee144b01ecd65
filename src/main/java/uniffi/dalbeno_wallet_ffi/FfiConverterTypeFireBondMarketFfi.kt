/*
 * Converts FireBondMarketFfi to and from a buffer as seven consecutive fields: market and lp
 * strings, lpDecimals as an unsigned int, then capacity, rate per block, rate in force and
 * fire-per-lp quote as strings. Amounts travel as strings here, so only lpDecimals goes through
 * the integer converter. read, allocationSize and write all walk the fields in this one order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypeFireBondMarketFfi: FfiConverterRustBuffer<FireBondMarketFfi> {
    override fun read(buf: ByteBuffer): FireBondMarketFfi {
        // The third read yields lpDecimals; moving it would misalign every string read after it.
        return FireBondMarketFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
        )
    }

    override fun allocationSize(value: FireBondMarketFfi) = (
            FfiConverterString.allocationSize(value.`market`) +
            FfiConverterString.allocationSize(value.`lp`) +
            FfiConverterUInt.allocationSize(value.`lpDecimals`) +
            FfiConverterString.allocationSize(value.`capacityFire`) +
            FfiConverterString.allocationSize(value.`ratePerBlock`) +
            FfiConverterString.allocationSize(value.`rateInForce`) +
            FfiConverterString.allocationSize(value.`quoteFirePerLp`)
    )

    override fun write(value: FireBondMarketFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.`market`, buf)
        FfiConverterString.write(value.`lp`, buf)
        FfiConverterUInt.write(value.`lpDecimals`, buf)
        FfiConverterString.write(value.`capacityFire`, buf)
        FfiConverterString.write(value.`ratePerBlock`, buf)
        FfiConverterString.write(value.`rateInForce`, buf)
        FfiConverterString.write(value.`quoteFirePerLp`, buf)
    }
}
