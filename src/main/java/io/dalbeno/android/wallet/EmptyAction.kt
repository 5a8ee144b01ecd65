/*
 * A shared callback that does nothing when it is invoked.
 */
package io.dalbeno.android.wallet

internal val emptyAction: () -> Unit = {}
