/*
 * Represents a value-out send result as a closed set of cases: Sent holds a txid string, and the
 * other three cases hold only UiTextFfi.
 */
package uniffi.dalbeno_wallet_ffi

sealed class ValueOutSentFfi {
    data class Sent(
    val `txid`: String
    ) : ValueOutSentFfi() {
        companion object
    }
    data class Expired(
    val `text`: UiTextFfi
    ) : ValueOutSentFfi() {
        companion object
    }
    data class CheckUnavailable(
    val `text`: UiTextFfi
    ) : ValueOutSentFfi() {
        companion object
    }
    data class CheckBlind(
    val `text`: UiTextFfi
    ) : ValueOutSentFfi() {
        companion object
    }
    

    companion object
}
