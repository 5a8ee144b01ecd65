/*
 * Models reading a position as one of four outcomes, so callers can branch exhaustively with when.
 */
package uniffi.dalbeno_wallet_ffi

sealed class TundraBookFfi {
    /**
     * Unlike Absent, this means no read has happened yet.
     */
    object Unread: TundraBookFfi()
    
    object Absent: TundraBookFfi()
    
    data class Present(
        val position: TundraPositionFfi
    ) : TundraBookFfi() {
        companion object
    }
    
    data class ReadFailed(
        val message: kotlin.String
    ) : TundraBookFfi() {
        companion object
    }
    

    companion object
}
