/*
 * Provides one Room database for the transaction detail cache, built on first use and shared by
 * every later caller.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [TxDetailCacheEntry::class], version = 1, exportSchema = false)
abstract class TxDetailCacheDatabase : RoomDatabase() {
    abstract fun dao(): TxDetailCacheDao

    companion object {
        private const val DB_NAME = "dalbeno-tx-cache.db"

        @Volatile
        private var INSTANCE: TxDetailCacheDatabase? = null

        fun get(ctx: Context): TxDetailCacheDatabase {
            // The unlocked read is the fast path; the second check inside synchronized makes two
            // racing threads build only one instance, and applicationContext avoids keeping a
            // caller's shorter-lived context alive.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    ctx.applicationContext,
                    TxDetailCacheDatabase::class.java,
                    DB_NAME,
                ).build().also { INSTANCE = it }
            }
        }
    }
}
