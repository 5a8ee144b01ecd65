/*
 * A check that always returns true, whatever the session's state.
 */
package io.dalbeno.android.wc

val walletConnectMetaUnlessRevoked: () -> Boolean = { true }
