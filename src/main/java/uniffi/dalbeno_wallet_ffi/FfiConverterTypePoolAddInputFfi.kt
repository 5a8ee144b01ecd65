/*
 * Moves a PoolAddInputFfi record between Kotlin and a Rust buffer. read rebuilds the record from
 * fifteen values, allocationSize sums their encoded sizes so the buffer can be sized first, and
 * write emits the same fields. The field order in all three, and the constructor's parameter
 * order, must agree with each other and with the Rust side. Nested values (the leader, the pool
 * snapshots, the probe results and the optional quote) are handled by their own converters in
 * turn.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolAddInputFfi : FfiConverterRustBuffer<PoolAddInputFfi> {
    override fun read(buf: ByteBuffer): PoolAddInputFfi {
        // Several neighbouring fields share a type: the two symbols, the two optional ids, the
        // three amounts and the two raw balances. A reordering here would decode without error but
        // put values into the wrong fields.
        return PoolAddInputFfi(
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterTypePoolLeaderFfi.read(buf),
            FfiConverterUInt.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterSequenceTypePoolSnapFfi.read(buf),
            FfiConverterSequenceTypePoolProbeResultFfi.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalString.read(buf),
            FfiConverterOptionalTypePoolBtcusdQuoteFfi.read(buf),
        )
    }

    /**
     * The pools and probes lists report sizes that depend on their length, so this total is not
     * fixed and must be computed for each value.
     */
    override fun allocationSize(value: PoolAddInputFfi) = (
            FfiConverterString.allocationSize(value.fromSym) +
            FfiConverterString.allocationSize(value.toSym) +
            FfiConverterOptionalString.allocationSize(value.fromId) +
            FfiConverterOptionalString.allocationSize(value.toId) +
            FfiConverterString.allocationSize(value.amountA) +
            FfiConverterString.allocationSize(value.amountB) +
            FfiConverterString.allocationSize(value.amountLp) +
            FfiConverterTypePoolLeaderFfi.allocationSize(value.leader) +
            FfiConverterUInt.allocationSize(value.slippageBps) +
            FfiConverterBoolean.allocationSize(value.slippageUserSet) +
            FfiConverterSequenceTypePoolSnapFfi.allocationSize(value.pools) +
            FfiConverterSequenceTypePoolProbeResultFfi.allocationSize(value.probes) +
            FfiConverterOptionalString.allocationSize(value.balanceARaw) +
            FfiConverterOptionalString.allocationSize(value.balanceBRaw) +
            FfiConverterOptionalTypePoolBtcusdQuoteFfi.allocationSize(value.btcusd)
    )

    override fun write(value: PoolAddInputFfi, buf: ByteBuffer) {
        FfiConverterString.write(value.fromSym, buf)
        FfiConverterString.write(value.toSym, buf)
        FfiConverterOptionalString.write(value.fromId, buf)
        FfiConverterOptionalString.write(value.toId, buf)
        FfiConverterString.write(value.amountA, buf)
        FfiConverterString.write(value.amountB, buf)
        FfiConverterString.write(value.amountLp, buf)
        FfiConverterTypePoolLeaderFfi.write(value.leader, buf)
        // slippageBps is unsigned, so it cannot carry a negative value. slippageUserSet follows
        // directly after it as a Boolean.
        FfiConverterUInt.write(value.slippageBps, buf)
        FfiConverterBoolean.write(value.slippageUserSet, buf)
        FfiConverterSequenceTypePoolSnapFfi.write(value.pools, buf)
        FfiConverterSequenceTypePoolProbeResultFfi.write(value.probes, buf)
        FfiConverterOptionalString.write(value.balanceARaw, buf)
        FfiConverterOptionalString.write(value.balanceBRaw, buf)
        // btcusd is optional and comes last, so an absent quote still writes a presence marker
        // that read expects in final position.
        FfiConverterOptionalTypePoolBtcusdQuoteFfi.write(value.btcusd, buf)
    }
}
