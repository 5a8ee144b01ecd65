/*
 * Opens one process-wide Room database for cached cross-chain swap rows, created lazily by the
 * companion's get and reached through dao.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Local cache for in-flight cross-chain swaps, stored in its own
 * `dalbeno-xchain.db` database.
 */
@Database(
    entities = [XChainCacheEntry::class],
    version = 1,
    exportSchema = false,
)
abstract class XChainCacheDatabase : RoomDatabase() {
    abstract fun dao(): XChainCacheDao

    companion object {
        @Volatile
        private var INSTANCE: XChainCacheDatabase? = null

        fun get(ctx: Context): XChainCacheDatabase =
            INSTANCE ?: synchronized(this) {
                // Rechecked under the lock so threads racing past the first null check build one
                // instance; the application context keeps no activity alive.
                INSTANCE ?: Room.databaseBuilder(
                    ctx.applicationContext,
                    XChainCacheDatabase::class.java,
                    "dalbeno-xchain.db",
                ).build().also { INSTANCE = it }
            }
    }
}
