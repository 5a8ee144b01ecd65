/*
 * Turns the raw Int from the u32 future into a Kotlin UInt through FfiConverterUInt.
 */
package uniffi.dalbeno_wallet_ffi

internal object FetchPoolFeeTunnelLift : (Int) -> UInt {
    override fun invoke(returned: Int): UInt = returned.let { FfiConverterUInt.lift(it) }
}
