/*
 * Converts FireFlipsFfi records to and from the byte layout carried in a Rust buffer across the
 * foreign-function boundary. read walks the buffer forward, decodes each field with that field's
 * own converter and passes the results by position to the FireFlipsFfi constructor. write emits
 * the same fields in the same sequence, and allocationSize adds up each field's encoded size so a
 * caller can size the buffer before calling write. The three methods share no state, but they must
 * list the fields in one identical order. That order must also match the layout the other end of
 * the buffer expects, because the byte stream carries no field names or tags.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

/**
 * Stateless singleton, so one instance serves every conversion; the generic base
 * FfiConverterRustBuffer fixes FireFlipsFfi as the value type handled.
 */
public object FfiConverterTypeFireFlipsFfi: FfiConverterRustBuffer<FireFlipsFfi> {
    /**
     * Consumes bytes from the buffer's current position onward and advances it past the whole
     * record, so on return the position sits at whatever follows, such as the next element when
     * this record is inside a sequence.
     */
    override fun read(buf: ByteBuffer): FireFlipsFfi {
        // Kotlin evaluates arguments left to right, which is why each read takes the next slice of
        // the buffer. The results bind to constructor parameters by position, so the compiler
        // rejects a Boolean read placed where a String is expected. It does not catch two adjacent
        // String reads that are swapped, which would silently put, for example, backingBalA into
        // backingLpA.
        return FireFlipsFfi(
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeFireBondMarketFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterSequenceTypeFireLockPositionFfi.read(buf),
            FfiConverterSequenceString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterBoolean.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterSequenceTypeFireStalledVaultFfi.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterString.read(buf),
            FfiConverterULong.read(buf),
            FfiConverterUInt.read(buf),
        )
    }

    /**
     * The result is a plain sum of per-field sizes, computed from the actual values because
     * strings and sequences vary in length. It must equal exactly the number of bytes write emits
     * for the same value, or the buffer prepared for write ends up too short or carries unused
     * bytes. Every field added to write needs a matching term here.
     */
    override fun allocationSize(value: FireFlipsFfi) = (
            FfiConverterString.allocationSize(value.`bondStatus`) +
            FfiConverterBoolean.allocationSize(value.`bondValueMode`) +
            FfiConverterString.allocationSize(value.`bondDiscountBps`) +
            FfiConverterSequenceTypeFireBondMarketFfi.allocationSize(value.`bondMarkets`) +
            FfiConverterString.allocationSize(value.`bondRateMultPpm`) +
            FfiConverterULong.allocationSize(value.`bondRateMultUntil`) +
            FfiConverterString.allocationSize(value.`backingStatus`) +
            FfiConverterString.allocationSize(value.`backingLpA`) +
            FfiConverterString.allocationSize(value.`backingBalA`) +
            FfiConverterString.allocationSize(value.`backingLpB`) +
            FfiConverterString.allocationSize(value.`backingBalB`) +
            FfiConverterString.allocationSize(value.`backingDiesel`) +
            FfiConverterString.allocationSize(value.`backingBalDiesel`) +
            FfiConverterString.allocationSize(value.`redemptionStatus`) +
            FfiConverterBoolean.allocationSize(value.`redemptionDynamic`) +
            FfiConverterString.allocationSize(value.`redemptionBasePpm`) +
            FfiConverterString.allocationSize(value.`redemptionExcessPpm`) +
            FfiConverterString.allocationSize(value.`redemptionMarginalPpm`) +
            FfiConverterString.allocationSize(value.`redemptionExitAvailable`) +
            FfiConverterString.allocationSize(value.`redemptionExitCap`) +
            FfiConverterString.allocationSize(value.`redemptionBumpKPpm`) +
            FfiConverterString.allocationSize(value.`redemptionMaxFeePpm`) +
            FfiConverterString.allocationSize(value.`redemptionMin`) +
            FfiConverterString.allocationSize(value.`weekStatus`) +
            FfiConverterBoolean.allocationSize(value.`weekLockRetired`) +
            FfiConverterString.allocationSize(value.`stakersMultStatus`) +
            FfiConverterString.allocationSize(value.`stakersGovernorPpm`) +
            FfiConverterString.allocationSize(value.`stakersBrakePpm`) +
            FfiConverterString.allocationSize(value.`stakersRateInForce`) +
            FfiConverterString.allocationSize(value.`lockStatus`) +
            FfiConverterBoolean.allocationSize(value.`lockLive`) +
            FfiConverterString.allocationSize(value.`lockId`) +
            FfiConverterString.allocationSize(value.`lockLp`) +
            FfiConverterString.allocationSize(value.`lockSwitchesStatus`) +
            FfiConverterBoolean.allocationSize(value.`locksClosed`) +
            FfiConverterBoolean.allocationSize(value.`permalockOpen`) +
            FfiConverterString.allocationSize(value.`burnPricePpm`) +
            FfiConverterSequenceString.allocationSize(value.`lockBoostsX100`) +
            FfiConverterSequenceTypeFireLockPositionFfi.allocationSize(value.`lockPositions`) +
            FfiConverterSequenceString.allocationSize(value.`lockUnresolved`) +
            FfiConverterBoolean.allocationSize(value.`lockScanComplete`) +
            FfiConverterString.allocationSize(value.`seatDueStatus`) +
            FfiConverterString.allocationSize(value.`seatDue`) +
            FfiConverterBoolean.allocationSize(value.`seatStalled`) +
            FfiConverterString.allocationSize(value.`lockVaultStatus`) +
            FfiConverterString.allocationSize(value.`lockActiveVaultIndex`) +
            FfiConverterString.allocationSize(value.`lockActiveVault`) +
            FfiConverterBoolean.allocationSize(value.`lockAccruing`) +
            FfiConverterBoolean.allocationSize(value.`lockPokeFirst`) +
            FfiConverterString.allocationSize(value.`lockNewWeightWhy`) +
            FfiConverterString.allocationSize(value.`lockBurnWhy`) +
            FfiConverterString.allocationSize(value.`lockActiveSeatDue`) +
            FfiConverterString.allocationSize(value.`lockStalledStatus`) +
            FfiConverterSequenceTypeFireStalledVaultFfi.allocationSize(value.`lockStalledVaults`) +
            FfiConverterString.allocationSize(value.`firePriceStatus`) +
            FfiConverterString.allocationSize(value.`firePriceE8`) +
            FfiConverterString.allocationSize(value.`firePriceLp`) +
            FfiConverterULong.allocationSize(value.`snapshotHeight`) +
            FfiConverterUInt.allocationSize(value.`snapshotAgeSec`)
    )

    /**
     * Appends each field at the buffer's current position and advances it; the buffer needs at
     * least allocationSize(value) bytes of remaining room, since this method does no capacity
     * check of its own.
     */
    override fun write(value: FireFlipsFfi, buf: ByteBuffer) {
            // The first field written must be the first one read, so bondStatus opens the record
            // in both directions.
            FfiConverterString.write(value.`bondStatus`, buf)
            FfiConverterBoolean.write(value.`bondValueMode`, buf)
            FfiConverterString.write(value.`bondDiscountBps`, buf)
            // The list of bond markets is handed whole to the sequence converter, which handles
            // both the element count and each FireBondMarketFfi item, so this method's code does
            // not depend on how many markets there are, none included.
            FfiConverterSequenceTypeFireBondMarketFfi.write(value.`bondMarkets`, buf)
            FfiConverterString.write(value.`bondRateMultPpm`, buf)
            // bondRateMultUntil is a Kotlin ULong, an unsigned 64-bit value with no sign bit; the
            // matching read also uses FfiConverterULong, and the two must stay paired or every
            // later field shifts.
            FfiConverterULong.write(value.`bondRateMultUntil`, buf)
            FfiConverterString.write(value.`backingStatus`, buf)
            FfiConverterString.write(value.`backingLpA`, buf)
            FfiConverterString.write(value.`backingBalA`, buf)
            FfiConverterString.write(value.`backingLpB`, buf)
            FfiConverterString.write(value.`backingBalB`, buf)
            FfiConverterString.write(value.`backingDiesel`, buf)
            FfiConverterString.write(value.`backingBalDiesel`, buf)
            FfiConverterString.write(value.`redemptionStatus`, buf)
            FfiConverterBoolean.write(value.`redemptionDynamic`, buf)
            FfiConverterString.write(value.`redemptionBasePpm`, buf)
            FfiConverterString.write(value.`redemptionExcessPpm`, buf)
            FfiConverterString.write(value.`redemptionMarginalPpm`, buf)
            FfiConverterString.write(value.`redemptionExitAvailable`, buf)
            FfiConverterString.write(value.`redemptionExitCap`, buf)
            FfiConverterString.write(value.`redemptionBumpKPpm`, buf)
            FfiConverterString.write(value.`redemptionMaxFeePpm`, buf)
            FfiConverterString.write(value.`redemptionMin`, buf)
            FfiConverterString.write(value.`weekStatus`, buf)
            FfiConverterBoolean.write(value.`weekLockRetired`, buf)
            FfiConverterString.write(value.`stakersMultStatus`, buf)
            FfiConverterString.write(value.`stakersGovernorPpm`, buf)
            FfiConverterString.write(value.`stakersBrakePpm`, buf)
            FfiConverterString.write(value.`stakersRateInForce`, buf)
            FfiConverterString.write(value.`lockStatus`, buf)
            FfiConverterBoolean.write(value.`lockLive`, buf)
            FfiConverterString.write(value.`lockId`, buf)
            FfiConverterString.write(value.`lockLp`, buf)
            FfiConverterString.write(value.`lockSwitchesStatus`, buf)
            FfiConverterBoolean.write(value.`locksClosed`, buf)
            FfiConverterBoolean.write(value.`permalockOpen`, buf)
            FfiConverterString.write(value.`burnPricePpm`, buf)
            // lockBoostsX100 and lockUnresolved are lists of strings and lockPositions is a list
            // of FireLockPositionFfi. Each goes through its own sequence converter, which sizes,
            // writes and reads the whole list, empty lists included.
            FfiConverterSequenceString.write(value.`lockBoostsX100`, buf)
            FfiConverterSequenceTypeFireLockPositionFfi.write(value.`lockPositions`, buf)
            FfiConverterSequenceString.write(value.`lockUnresolved`, buf)
            FfiConverterBoolean.write(value.`lockScanComplete`, buf)
            FfiConverterString.write(value.`seatDueStatus`, buf)
            FfiConverterString.write(value.`seatDue`, buf)
            FfiConverterBoolean.write(value.`seatStalled`, buf)
            FfiConverterString.write(value.`lockVaultStatus`, buf)
            FfiConverterString.write(value.`lockActiveVaultIndex`, buf)
            FfiConverterString.write(value.`lockActiveVault`, buf)
            FfiConverterBoolean.write(value.`lockAccruing`, buf)
            FfiConverterBoolean.write(value.`lockPokeFirst`, buf)
            FfiConverterString.write(value.`lockNewWeightWhy`, buf)
            FfiConverterString.write(value.`lockBurnWhy`, buf)
            FfiConverterString.write(value.`lockActiveSeatDue`, buf)
            FfiConverterString.write(value.`lockStalledStatus`, buf)
            // lockStalledVaults sits at the same place in the order as its read, between
            // lockStalledStatus and firePriceStatus, so a reader that follows this layout resumes
            // at the right field after the list.
            FfiConverterSequenceTypeFireStalledVaultFfi.write(value.`lockStalledVaults`, buf)
            FfiConverterString.write(value.`firePriceStatus`, buf)
            FfiConverterString.write(value.`firePriceE8`, buf)
            FfiConverterString.write(value.`firePriceLp`, buf)
            // snapshotHeight uses ULong while snapshotAgeSec uses UInt, so the two closing fields
            // have different converters and sizes. Swapping their order here without changing read
            // would misalign the tail of the record.
            FfiConverterULong.write(value.`snapshotHeight`, buf)
            // This is the last field written; this method adds nothing after it, so anything the
            // caller writes next starts directly behind it.
            FfiConverterUInt.write(value.`snapshotAgeSec`, buf)
    }
}
