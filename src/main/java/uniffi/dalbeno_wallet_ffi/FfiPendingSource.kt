/*
 * Two-valued enum, OWN_ACTION or MEMPOOL; the empty companion allows extension members.
 */
package uniffi.dalbeno_wallet_ffi

enum class FfiPendingSource {
    OWN_ACTION,
    MEMPOOL;
    companion object
}
