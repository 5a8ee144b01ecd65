/*
 * Converts a PoolPreparedFfi record to and from a ByteBuffer as a flat run of its 18 fields, with
 * no tags or field names between them. Each field is handled by the converter for its own type:
 * one nested PoolCallFfi, strings, UInt counts and ULong amounts. read, allocationSize and write
 * must all walk the fields in the same order. A caller sizes the buffer with allocationSize before
 * calling write, and read consumes the bytes in exactly that order.
 */
package uniffi.dalbeno_wallet_ffi

import java.nio.ByteBuffer

public object FfiConverterTypePoolPreparedFfi: FfiConverterRustBuffer<PoolPreparedFfi> {
  override fun read(buf: ByteBuffer): PoolPreparedFfi {
    // Arguments are positional, so each read must line up with the constructor's parameter order
    // and with write's order; moving one line shifts every later field.
    return PoolPreparedFfi(
      FfiConverterTypePoolCallFfi.read(buf),
      FfiConverterString.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterULong.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterString.read(buf),
      FfiConverterUInt.read(buf),
      FfiConverterString.read(buf),
      )
  }

  /**
   * The byte count is the sum of each field's own size. Strings make it vary from value to value,
   * and it must equal what write emits.
   */
  override fun allocationSize(value: PoolPreparedFfi) = (
      FfiConverterTypePoolCallFfi.allocationSize(value.`call`) +
      FfiConverterString.allocationSize(value.`psbtHex`) +
      FfiConverterUInt.allocationSize(value.`numInputs`) +
      FfiConverterULong.allocationSize(value.`feeSats`) +
      FfiConverterULong.allocationSize(value.`changeSats`) +
      FfiConverterString.allocationSize(value.`tx1Hex`) +
      FfiConverterString.allocationSize(value.`tx1Txid`) +
      FfiConverterULong.allocationSize(value.`feeSatsTx1`) +
      FfiConverterString.allocationSize(value.`tx2Hex`) +
      FfiConverterString.allocationSize(value.`tx2Txid`) +
      FfiConverterULong.allocationSize(value.`feeSatsTx2`) +
      FfiConverterString.allocationSize(value.`paramsCsv`) +
      FfiConverterString.allocationSize(value.`frbtcOut`) +
      FfiConverterString.allocationSize(value.`frusdOut`) +
      FfiConverterString.allocationSize(value.`minFrbtc`) +
      FfiConverterString.allocationSize(value.`minFrusd`) +
      FfiConverterUInt.allocationSize(value.`steps`) +
      FfiConverterString.allocationSize(value.`unsignedTxid`)      )

  /**
   * Writes call first and unsignedTxid last, matching the sequence read consumes.
   */
  override fun write(value: PoolPreparedFfi, buf: ByteBuffer) {
      FfiConverterTypePoolCallFfi.write(value.`call`, buf)
      FfiConverterString.write(value.`psbtHex`, buf)
      // numInputs and steps use the UInt converter while the fee and change amounts use ULong.
      // Swapping converters changes byte widths and misaligns every later field.
      FfiConverterUInt.write(value.`numInputs`, buf)
      FfiConverterULong.write(value.`feeSats`, buf)
      FfiConverterULong.write(value.`changeSats`, buf)
      FfiConverterString.write(value.`tx1Hex`, buf)
      FfiConverterString.write(value.`tx1Txid`, buf)
      FfiConverterULong.write(value.`feeSatsTx1`, buf)
      FfiConverterString.write(value.`tx2Hex`, buf)
      FfiConverterString.write(value.`tx2Txid`, buf)
      FfiConverterULong.write(value.`feeSatsTx2`, buf)
      FfiConverterString.write(value.`paramsCsv`, buf)
      FfiConverterString.write(value.`frbtcOut`, buf)
      FfiConverterString.write(value.`frusdOut`, buf)
      FfiConverterString.write(value.`minFrbtc`, buf)
      FfiConverterString.write(value.`minFrusd`, buf)
      FfiConverterUInt.write(value.`steps`, buf)
      FfiConverterString.write(value.`unsignedTxid`, buf)
  }
}
