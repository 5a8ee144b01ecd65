/*
 * Models a value-out screen body as exactly one of four cases: still loading, a priced quote, a
 * refusal with title and body, or an error text.
 */
package uniffi.dalbeno_wallet_ffi

sealed class ValueOutBodyFfi {
    object Loading : ValueOutBodyFfi()
    /**
     * Fee rows are separate from the main rows, and feesHeader is nullable.
     */
    data class Quote(val rows: List<UiRowFfi>, val feesHeader: UiTextFfi?, val feeRows: List<UiRowFfi>) : ValueOutBodyFfi() {
        companion object
    }
    data class Refused(val title: UiTextFfi, val body: UiTextFfi) : ValueOutBodyFfi() {
        companion object
    }
    data class Error(val text: UiTextFfi) : ValueOutBodyFfi() {
        companion object
    }

    companion object
}
