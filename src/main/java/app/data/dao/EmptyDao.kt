/*
 * A Room DAO that declares no queries or writes.
 */
package app.data.dao

import androidx.room.Dao

@Dao
interface EmptyDao
