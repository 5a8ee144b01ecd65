/*
 * Picks which of three labels ReceiveExplorerLinks shows for an explorer link.
 */
package io.dalbeno.android.wallet

enum class ReceiveExplorer { MEMPOOL, ESPO, DALBENO }
