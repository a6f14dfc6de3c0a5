package it.veltabex.cardveloce.data.local

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CardDao_Impl(
  __db: RoomDatabase,
) : CardDao {
  private val __db: RoomDatabase

  private val __deleteAdapterOfLoyaltyCardEntity: EntityDeleteOrUpdateAdapter<LoyaltyCardEntity>

  private val __upsertAdapterOfLoyaltyCardEntity: EntityUpsertAdapter<LoyaltyCardEntity>
  init {
    this.__db = __db
    this.__deleteAdapterOfLoyaltyCardEntity = object :
        EntityDeleteOrUpdateAdapter<LoyaltyCardEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `loyalty_cards` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LoyaltyCardEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // An id of 0 is bound as NULL through nullif, so SQLite assigns a new autoincrement key.
    this.__upsertAdapterOfLoyaltyCardEntity = EntityUpsertAdapter<LoyaltyCardEntity>(object :
        EntityInsertAdapter<LoyaltyCardEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `loyalty_cards` (`id`,`title`,`issuerId`,`rawValue`,`barcodeFormat`,`sortOrder`,`createdAt`,`updatedAt`,`officialAppLink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: LoyaltyCardEntity) {
        bindAll(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<LoyaltyCardEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `loyalty_cards` SET `id` = ?,`title` = ?,`issuerId` = ?,`rawValue` = ?,`barcodeFormat` = ?,`sortOrder` = ?,`createdAt` = ?,`updatedAt` = ?,`officialAppLink` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: LoyaltyCardEntity) {
        bindAll(statement, entity)
        statement.bindLong(10, entity.id)
      }
    })
  }

  private fun bindAll(statement: SQLiteStatement, entity: LoyaltyCardEntity) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.title)
    val _tmpIssuerId: String? = entity.issuerId
    if (_tmpIssuerId == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpIssuerId)
    }
    statement.bindText(4, entity.rawValue)
    statement.bindText(5, entity.barcodeFormat)
    statement.bindLong(6, entity.sortOrder.toLong())
    statement.bindLong(7, entity.createdAt)
    statement.bindLong(8, entity.updatedAt)
    val _tmpOfficialAppLink: String? = entity.officialAppLink
    if (_tmpOfficialAppLink == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpOfficialAppLink)
    }
  }

  public override suspend fun upsert(card: LoyaltyCardEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __upsertAdapterOfLoyaltyCardEntity.upsertAndReturnId(_connection, card)
    _result
  }

  public override suspend fun delete(card: LoyaltyCardEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfLoyaltyCardEntity.handle(_connection, card)
  }

  public override fun observeAll(): Flow<List<LoyaltyCardEntity>> =
      createFlow(__db, false, arrayOf("loyalty_cards")) { _connection -> readAll(_connection) }

  public override suspend fun getAll(): List<LoyaltyCardEntity> =
      performSuspending(__db, true, false) { _connection -> readAll(_connection) }

  private fun readAll(_connection: SQLiteConnection): List<LoyaltyCardEntity> {
    // observeAll and getAll share this query.
    val _sql: String = "SELECT * FROM loyalty_cards ORDER BY sortOrder ASC, lower(title) ASC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
      val _columnIndexOfIssuerId: Int = getColumnIndexOrThrow(_stmt, "issuerId")
      val _columnIndexOfRawValue: Int = getColumnIndexOrThrow(_stmt, "rawValue")
      val _columnIndexOfBarcodeFormat: Int = getColumnIndexOrThrow(_stmt, "barcodeFormat")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _columnIndexOfOfficialAppLink: Int = getColumnIndexOrThrow(_stmt, "officialAppLink")
      val _result: MutableList<LoyaltyCardEntity> = mutableListOf()
      while (_stmt.step()) {
        _result.add(LoyaltyCardEntity(
            id = _stmt.getLong(_columnIndexOfId),
            title = _stmt.getText(_columnIndexOfTitle),
            issuerId = if (_stmt.isNull(_columnIndexOfIssuerId)) null
                else _stmt.getText(_columnIndexOfIssuerId),
            rawValue = _stmt.getText(_columnIndexOfRawValue),
            barcodeFormat = _stmt.getText(_columnIndexOfBarcodeFormat),
            sortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt(),
            createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt),
            officialAppLink = if (_stmt.isNull(_columnIndexOfOfficialAppLink)) null
                else _stmt.getText(_columnIndexOfOfficialAppLink)))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun nextSortOrder(): Int {
    val _sql: String = "SELECT COALESCE(MAX(sortOrder), -1) + 1 FROM loyalty_cards"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
        _stmt.getLong(0).toInt()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
