/*
 * A callback with no arguments that does nothing when invoked.
 */
package io.dalbeno.android.wallet

val HomeDashboardScreenNoop1: () -> Unit = { /* no-op */ }
