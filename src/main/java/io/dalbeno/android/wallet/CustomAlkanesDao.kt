/*
 * Declares the Room queries on the custom_alkanes table: an observed stream and a one-shot read,
 * both newest first, plus lookup by id, replace-on-conflict insert and deletes.
 */
package io.dalbeno.android.wallet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/** DAO for the [CustomAlkaneEntry] table. */
@Dao
interface CustomAlkanesDao {
    /**
     * Room emits a fresh list each time the table changes, so observers see every insert or
     * delete.
     */
    @Query("SELECT * FROM custom_alkanes ORDER BY added_at_ms DESC")
    fun observe(): Flow<List<CustomAlkaneEntry>>

    @Query("SELECT * FROM custom_alkanes ORDER BY added_at_ms DESC")
    suspend fun load(): List<CustomAlkaneEntry>

    /**
     * Returns null when no row has this id.
     */
    @Query("SELECT * FROM custom_alkanes WHERE id = :id LIMIT 1")
    suspend fun loadOne(id: String): CustomAlkaneEntry?

    /** Upsert by PK. Same alkane id is idempotent (alias rename). */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsert(entry: CustomAlkaneEntry)

    @Query("DELETE FROM custom_alkanes WHERE id = :id")
    suspend fun deleteById(id: String)

    @Query("DELETE FROM custom_alkanes")
    suspend fun clear()
}
