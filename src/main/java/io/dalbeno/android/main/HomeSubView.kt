package io.dalbeno.android.main

/**
 * HomeSubView — the sub-screens shown within the Home tab.
 */
internal enum class HomeSubView { HOME, SEND_LANDING, SEND, ACTIVITY, UPDATES, UTXOS }
