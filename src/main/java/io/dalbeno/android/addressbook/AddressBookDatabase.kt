/*
 * Holds the address book table and hands out one shared Room instance, created on the first get
 * call and reused afterwards.
 */
package io.dalbeno.android.addressbook

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [AddressBookEntry::class],
    version = 1,
    exportSchema = false
)
abstract class AddressBookDatabase : RoomDatabase() {
    abstract fun dao(): AddressBookDao

    companion object {
        @Volatile private var INSTANCE: AddressBookDatabase? = null

        fun get(ctx: Context): AddressBookDatabase {
            return INSTANCE ?: synchronized(this) {
                // Rechecked under the lock so threads racing past the first null check build only
                // one database, which is built from the application context so it outlives the
                // caller's context.
                INSTANCE ?: Room.databaseBuilder(
                    ctx.applicationContext,
                    AddressBookDatabase::class.java,
                    "dalbeno-addressbook.db"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
