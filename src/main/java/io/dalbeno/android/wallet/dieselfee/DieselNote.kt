package io.dalbeno.android.wallet.dieselfee

/**
 * A banner note about how the current fee choice came about.
 */
sealed interface DieselNote {
    /**
     * Unlike Said, these two hold a DieselFailure or DieselBlock value, not display text.
     */
    data class Failed(val failure: DieselFailure) : DieselNote

    data class Blocked(val block: DieselBlock) : DieselNote

    /** The fee token was preselected. */
    data object Preselected : DieselNote

    /** Free text shown as-is. */
    data class Said(val text: String) : DieselNote
}
