package io.dalbeno.android.main

/**
 * HomeSubView — the sub-screens shown within the Home tab.
 */
private enum class HomeSubView { HOME, SEND_LANDING, SEND, ACTIVITY, UPDATES, UTXOS }
