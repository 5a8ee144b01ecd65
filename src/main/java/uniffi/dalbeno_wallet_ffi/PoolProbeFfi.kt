/*
 * Lists the three states a pool probe can report.
 */
package uniffi.dalbeno_wallet_ffi

enum class PoolProbeFfi {
    
    PROBING,
    EXISTS,
    CONFIRMED;
    companion object
}
