/*
 * A callback that takes one String, ignores it, and does nothing.
 */
package io.dalbeno.android.wallet

val HomeDashboardScreenNoopString5: (String) -> Unit = { /* no-op */ }
