/*
 * Holds one of three outcomes: Found wraps a ValueOutPreparedFfi, Clear is a singleton with no
 * data, and Unreadable pairs UiTextFfi with a detail string.
 */
package uniffi.dalbeno_wallet_ffi

sealed class ValueOutUnresolvedFfi {
    data class Found(
    val `prepared`: ValueOutPreparedFfi
    ) : ValueOutUnresolvedFfi() {
        companion object
    }
    
    object Clear : ValueOutUnresolvedFfi()
    
    data class Unreadable(
    val `text`: UiTextFfi,
    val `detail`: String
    ) : ValueOutUnresolvedFfi() {
        companion object
    }
    

    companion object
}
