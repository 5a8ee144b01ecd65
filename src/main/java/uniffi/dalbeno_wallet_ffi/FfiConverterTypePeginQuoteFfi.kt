/*
 * Converts a pegin quote to and from the byte layout exchanged with native code. It handles
 * nineteen values in one fixed sequence: a nested route first, a nested display last, and between
 * them twelve strings, three unsigned 16-bit values, one boolean and one optional string. Nothing
 * in the bytes labels a field, so read, allocationSize and write must walk the same sequence.
 * Reordering any one of them shifts every later field.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePeginQuoteFfi: FfiConverterRustBuffer<PeginQuoteFfi> {
    override fun read(buf: ByteBuffer): PeginQuoteFfi {
        // The first UShort read here lands in the sixth constructor argument, which write fills
        // from bridgeFeeBps. If a string were added before it in write only, read would take that
        // string's bytes as the UShort and misread everything after it.
        return PeginQuoteFfi(
            FfiConverterTypePeginRouteFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterUShort.read(buf),
            FfiConverterTypePeginDisplayFfi.read(buf),
        )
    }

    /**
     * Each term mirrors one write call below, in the same order. A field that write emits but this
     * sum leaves out would leave the buffer too small, and ByteBuffer throws
     * BufferOverflowException when a put runs past its limit.
     */
    override fun allocationSize(value: PeginQuoteFfi) = (
            FfiConverterTypePeginRouteFfi.allocationSize(value.route) +
            FfiConverterString.allocationSize(value.bridge) +
            FfiConverterString.allocationSize(value.sourceAmount) +
            FfiConverterString.allocationSize(value.dustTrimmed) +
            FfiConverterString.allocationSize(value.expectedArrival) +
            FfiConverterUShort.allocationSize(value.bridgeFeeBps) +
            FfiConverterString.allocationSize(value.nativeFee) +
            FfiConverterString.allocationSize(value.nativeFeePayer) +
            FfiConverterBoolean.allocationSize(value.userSendsATransaction) +
            FfiConverterString.allocationSize(value.floor) +
            FfiConverterUShort.allocationSize(value.floorSlackBps) +
            FfiConverterString.allocationSize(value.minAmountLd) +
            FfiConverterOptionalString.allocationSize(value.cctpMaxFee) +
            FfiConverterString.allocationSize(value.projectedFrusd) +
            FfiConverterString.allocationSize(value.worstCaseFrusd) +
            FfiConverterString.allocationSize(value.projectedNet) +
            FfiConverterString.allocationSize(value.worstCaseNet) +
            FfiConverterUShort.allocationSize(value.allInBps) +
            FfiConverterTypePeginDisplayFfi.allocationSize(value.display)
    )

    override fun write(value: PeginQuoteFfi, buf: ByteBuffer) {
        FfiConverterTypePeginRouteFfi.write(value.route, buf)
        FfiConverterString.write(value.bridge, buf)
        FfiConverterString.write(value.sourceAmount, buf)
        FfiConverterString.write(value.dustTrimmed, buf)
        FfiConverterString.write(value.expectedArrival, buf)
        // bridgeFeeBps, floorSlackBps and allInBps are UShort, so each holds 0 to 65535, and a
        // basis-point figure such as 10000 fits without loss.
        FfiConverterUShort.write(value.bridgeFeeBps, buf)
        FfiConverterString.write(value.nativeFee, buf)
        FfiConverterString.write(value.nativeFeePayer, buf)
        FfiConverterBoolean.write(value.userSendsATransaction, buf)
        FfiConverterString.write(value.floor, buf)
        FfiConverterUShort.write(value.floorSlackBps, buf)
        FfiConverterString.write(value.minAmountLd, buf)
        // cctpMaxFee is the only nullable field in the quote, so it goes through the optional
        // converter and not the plain string one.
        FfiConverterOptionalString.write(value.cctpMaxFee, buf)
        FfiConverterString.write(value.projectedFrusd, buf)
        FfiConverterString.write(value.worstCaseFrusd, buf)
        FfiConverterString.write(value.projectedNet, buf)
        FfiConverterString.write(value.worstCaseNet, buf)
        FfiConverterUShort.write(value.allInBps, buf)
        FfiConverterTypePeginDisplayFfi.write(value.display, buf)
    }
}
