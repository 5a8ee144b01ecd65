package io.dalbeno.android.wallet

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The chain data read from one Esplora server for one wallet, cached on disk under
 * `files/chain/<server>/<wallet>`. A rescan clears it so the next sync reads everything again.
 */
class RealEsploraChainSource(
    context: Context,
    esploraUrl: String,
    walletName: String,
) {
    private val dir = File(
        File(context.filesDir, "chain"),
        esploraUrl.substringAfter("://").replace(Regex("[^A-Za-z0-9._-]"), "_") + File.separator +
            walletName.replace(Regex("[^A-Za-z0-9._-]"), "_"),
    )

    /** Drops this wallet's cached chain data for this server. */
    suspend fun clear() {
        withContext(Dispatchers.IO) { dir.deleteRecursively() }
    }
}
