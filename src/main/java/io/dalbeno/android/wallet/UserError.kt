package io.dalbeno.android.wallet

/** A user-facing error message [text] together with its [raw] form. */
internal data class UserError(val text: String, val raw: String)
