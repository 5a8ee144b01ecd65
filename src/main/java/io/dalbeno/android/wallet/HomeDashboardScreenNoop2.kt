/*
 * A callback with no arguments that does nothing when invoked.
 */
package io.dalbeno.android.wallet

val HomeDashboardScreenNoop2: () -> Unit = { /* no-op */ }
