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
public class ShoppingItemDao_Impl(
  __db: RoomDatabase,
) : ShoppingItemDao {
  private val __db: RoomDatabase

  private val __deleteAdapterOfShoppingItemEntity: EntityDeleteOrUpdateAdapter<ShoppingItemEntity>

  private val __upsertAdapterOfShoppingItemEntity: EntityUpsertAdapter<ShoppingItemEntity>
  init {
    this.__db = __db
    this.__deleteAdapterOfShoppingItemEntity = object :
        EntityDeleteOrUpdateAdapter<ShoppingItemEntity>() {
      protected override fun createQuery(): String = "DELETE FROM `shopping_items` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ShoppingItemEntity) {
        statement.bindLong(1, entity.id)
      }
    }
    // An id of 0 is bound as NULL through nullif, so SQLite assigns a new autoincrement key.
    this.__upsertAdapterOfShoppingItemEntity = EntityUpsertAdapter<ShoppingItemEntity>(object :
        EntityInsertAdapter<ShoppingItemEntity>() {
      protected override fun createQuery(): String =
          "INSERT INTO `shopping_items` (`id`,`text`,`quantity`,`checked`,`sortOrder`,`createdAt`,`updatedAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ShoppingItemEntity) {
        bindAll(statement, entity)
      }
    }, object : EntityDeleteOrUpdateAdapter<ShoppingItemEntity>() {
      protected override fun createQuery(): String =
          "UPDATE `shopping_items` SET `id` = ?,`text` = ?,`quantity` = ?,`checked` = ?,`sortOrder` = ?,`createdAt` = ?,`updatedAt` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ShoppingItemEntity) {
        bindAll(statement, entity)
        statement.bindLong(8, entity.id)
      }
    })
  }

  private fun bindAll(statement: SQLiteStatement, entity: ShoppingItemEntity) {
    statement.bindLong(1, entity.id)
    statement.bindText(2, entity.text)
    val _tmpQuantity: String? = entity.quantity
    if (_tmpQuantity == null) {
      statement.bindNull(3)
    } else {
      statement.bindText(3, _tmpQuantity)
    }
    // Booleans are stored as INTEGER 0 or 1.
    statement.bindLong(4, if (entity.checked) 1L else 0L)
    statement.bindLong(5, entity.sortOrder.toLong())
    statement.bindLong(6, entity.createdAt)
    statement.bindLong(7, entity.updatedAt)
  }

  public override suspend fun upsert(item: ShoppingItemEntity): Long = performSuspending(__db,
      false, true) { _connection ->
    val _result: Long = __upsertAdapterOfShoppingItemEntity.upsertAndReturnId(_connection, item)
    _result
  }

  public override suspend fun delete(item: ShoppingItemEntity): Unit = performSuspending(__db,
      false, true) { _connection ->
    __deleteAdapterOfShoppingItemEntity.handle(_connection, item)
  }

  public override fun observeAll(): Flow<List<ShoppingItemEntity>> =
      createFlow(__db, false, arrayOf("shopping_items")) { _connection -> readAll(_connection) }

  public override suspend fun getAll(): List<ShoppingItemEntity> =
      performSuspending(__db, true, false) { _connection -> readAll(_connection) }

  private fun readAll(_connection: SQLiteConnection): List<ShoppingItemEntity> {
    // observeAll and getAll share this query.
    val _sql: String = "SELECT * FROM shopping_items ORDER BY `checked` ASC, sortOrder ASC, lower(text) ASC"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
      val _columnIndexOfQuantity: Int = getColumnIndexOrThrow(_stmt, "quantity")
      val _columnIndexOfChecked: Int = getColumnIndexOrThrow(_stmt, "checked")
      val _columnIndexOfSortOrder: Int = getColumnIndexOrThrow(_stmt, "sortOrder")
      val _columnIndexOfCreatedAt: Int = getColumnIndexOrThrow(_stmt, "createdAt")
      val _columnIndexOfUpdatedAt: Int = getColumnIndexOrThrow(_stmt, "updatedAt")
      val _result: MutableList<ShoppingItemEntity> = mutableListOf()
      while (_stmt.step()) {
        _result.add(ShoppingItemEntity(
            id = _stmt.getLong(_columnIndexOfId),
            text = _stmt.getText(_columnIndexOfText),
            quantity = if (_stmt.isNull(_columnIndexOfQuantity)) null
                else _stmt.getText(_columnIndexOfQuantity),
            checked = _stmt.getLong(_columnIndexOfChecked).toInt() != 0,
            sortOrder = _stmt.getLong(_columnIndexOfSortOrder).toInt(),
            createdAt = _stmt.getLong(_columnIndexOfCreatedAt),
            updatedAt = _stmt.getLong(_columnIndexOfUpdatedAt)))
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  public override suspend fun deleteChecked() {
    val _sql: String = "DELETE FROM shopping_items WHERE `checked` = 1"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun setChecked(
    id: Long,
    checked: Boolean,
    updatedAt: Long,
  ) {
    val _sql: String =
        "UPDATE shopping_items SET `checked` = ?, updatedAt = ? WHERE id = ?"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, if (checked) 1L else 0L)
        _stmt.bindLong(2, updatedAt)
        _stmt.bindLong(3, id)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun nextSortOrder(): Int {
    val _sql: String = "SELECT COALESCE(MAX(sortOrder), -1) + 1 FROM shopping_items"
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
