/*
 * Builds one Room database per process on first use, with the CustomAlkaneEntry table at schema
 * version 1, and hands out its DAO.
 */
package io.dalbeno.android.wallet

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [CustomAlkaneEntry::class], version = 1, exportSchema = false)
abstract class CustomAlkanesDatabase : RoomDatabase() {
    abstract fun dao(): CustomAlkanesDao

    companion object {
        @Volatile private var INSTANCE: CustomAlkanesDatabase? = null

        fun get(ctx: Context): CustomAlkanesDatabase {
            // The volatile read skips the lock once the database is built, and the second check
            // inside the lock stops two threads from both building it.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    ctx.applicationContext,
                    CustomAlkanesDatabase::class.java,
                    "dalbeno-custom-alkanes.db",
                ).build().also { INSTANCE = it }
            }
        }
    }
}
