/*
 * Room queries over address book entries, scoped by network: observe streams one network's entries
 * with the most recently used first and ties sorted by label ignoring case, while get and touch
 * match on the address and network pair and deleteById removes a row by its id.
 */
package io.dalbeno.android.addressbook

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import kotlinx.coroutines.flow.Flow

@Dao
interface AddressBookDao {
    @Query("SELECT * FROM address_book WHERE network = :network ORDER BY last_used_ms DESC, label COLLATE NOCASE ASC")
    fun observe(network: String): Flow<List<AddressBookEntry>>

    @Query("SELECT * FROM address_book WHERE network = :network AND address = :address LIMIT 1")
    suspend fun get(address: String, network: String): AddressBookEntry?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entry: AddressBookEntry): Long

    /**
     * Only changes an existing row: if the pair is absent, nothing is updated or inserted.
     */
    @Query("UPDATE address_book SET last_used_ms = :ms WHERE address = :address AND network = :network")
    suspend fun touch(address: String, network: String, ms: Long)

    @Query("DELETE FROM address_book WHERE id = :id")
    suspend fun deleteById(id: Long)
}
