package io.dalbeno.android.wallet

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CuratedAlkanesDao {
    /**
     * Ordered by sortOrder so the list can be published without renumbering.
     */
    @Query("SELECT * FROM curated_alkanes ORDER BY sortOrder ASC")
    suspend fun load(): List<CuratedAlkaneEntry>

    @Query("SELECT * FROM curated_alkanes ORDER BY sortOrder ASC")
    fun observe(): Flow<List<CuratedAlkaneEntry>>

    /**
     * A duplicate id, within a batch or already stored, is replaced by the later row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun upsertAll(entries: List<CuratedAlkaneEntry>)

    /**
     * Wipe + replace. Used on each successful refresh so an entry
     * that is no longer in the upstream list doesn't linger — the
     * upstream list is the source of truth.
     */
    @Query("DELETE FROM curated_alkanes")
    suspend fun clear()
}
