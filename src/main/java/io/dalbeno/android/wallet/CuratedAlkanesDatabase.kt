/*
 * Supplies one process-wide Room database holding only the curated_alkanes table; the first get
 * call builds it from the application context, later calls reuse it, and callers reach the table
 * through dao().
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

/**
 * Separate Room DB carrying just the curated_alkanes table.
 */
@Database(entities = [CuratedAlkaneEntry::class], version = 1, exportSchema = false)
abstract class CuratedAlkanesDatabase : RoomDatabase() {
    abstract fun dao(): CuratedAlkanesDao

    companion object {
        @Volatile private var INSTANCE: CuratedAlkanesDatabase? = null
        fun get(ctx: Context): CuratedAlkanesDatabase =
            INSTANCE ?: synchronized(this) {
                // Checking again inside the lock stops two threads that both saw null from
                // building two databases.
                INSTANCE ?: Room.databaseBuilder(
                    ctx.applicationContext,
                    CuratedAlkanesDatabase::class.java,
                    "dalbeno-curated-alkanes.db",
                ).build().also { INSTANCE = it }
            }
    }
}
