package uniffi.dalbeno_wallet_ffi

/**
 * Placeholder standing in for an absent native pointer.
 */
object NoPointer
