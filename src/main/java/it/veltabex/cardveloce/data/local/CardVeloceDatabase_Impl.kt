/*
 * Concrete Room database that creates, validates and tracks the loyalty_cards and shopping_items
 * tables and supplies their DAO implementations. When the file is opened, Room runs the delegate
 * from createOpenDelegate: a new file gets createAllTables, an existing one is checked by
 * onValidateSchema, and onOpen starts invalidation tracking. The invalidation tracker built here
 * watches both tables, so the observeAll Flows query again after writes. DAO objects are created
 * lazily and shared for the life of this database object.
 */
package it.veltabex.cardveloce.data.local

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class CardVeloceDatabase_Impl : CardVeloceDatabase() {
  /**
   * Built on the first cardDao() call and reused afterwards; lazy synchronizes by default, so
   * concurrent first calls still get one instance.
   */
  private val _cardDao: Lazy<CardDao> = lazy {
    CardDao_Impl(this)
  }

  private val _shoppingItemDao: Lazy<ShoppingItemDao> = lazy {
    ShoppingItemDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 must match the @Database version. The first hash is the one written into
    // room_master_table below, and Room compares it with the stored value when it opens an
    // existing file.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "903def9470b34815683ac5a4ae6b9f5d", "31d053b7c62c65a54d08066948c3d6ec") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column types and NOT NULL flags here must agree with onValidateSchema; issuerId and
        // officialAppLink, the nullable Kotlin properties, are the only nullable columns.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_cards` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `issuerId` TEXT, `rawValue` TEXT NOT NULL, `barcodeFormat` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `officialAppLink` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `shopping_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `text` TEXT NOT NULL, `quantity` TEXT, `checked` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL)")
        // Records the schema hash in Room's bookkeeping table; INSERT OR REPLACE keeps one row
        // even if creation runs again.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '903def9470b34815683ac5a4ae6b9f5d')")
      }

      // Drops only the two data tables and leaves room_master_table in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `loyalty_cards`")
        connection.execSQL("DROP TABLE IF EXISTS `shopping_items`")
      }

      // Starts invalidation tracking on every open; the DAOs' Flow queries rely on it to emit
      // again.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Removes FTS sync triggers before any migration runs; neither table here is declared as
      // FTS.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected layout of each table, reads the actual layout from SQLite and compares
      // them. The first mismatch returns false with both layouts in the message, so shopping_items
      // is not checked if loyalty_cards already fails.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsLoyaltyCards: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, SQL type, NOT NULL, primary-key position (1 only for id, 0
        // otherwise), default value and origin.
        _columnsLoyaltyCards.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoyaltyCards.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoyaltyCards.put("issuerId", TableInfo.Column("issuerId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoyaltyCards.put("rawValue", TableInfo.Column("rawValue", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsLoyaltyCards.put("barcodeFormat", TableInfo.Column("barcodeFormat", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoyaltyCards.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoyaltyCards.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoyaltyCards.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsLoyaltyCards.put("officialAppLink", TableInfo.Column("officialAppLink", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // With these sets empty, the table is expected to have no foreign keys and no indices, so
        // a table that has any fails validation.
        val _foreignKeysLoyaltyCards: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesLoyaltyCards: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoLoyaltyCards: TableInfo = TableInfo("loyalty_cards", _columnsLoyaltyCards,
            _foreignKeysLoyaltyCards, _indicesLoyaltyCards)
        val _existingLoyaltyCards: TableInfo = TableInfo.read(connection, "loyalty_cards")
        // The comparison covers columns, foreign keys and indices; a differing type or NOT NULL
        // flag counts as a mismatch.
        if (!_infoLoyaltyCards.equals(_existingLoyaltyCards)) {
          return ValidationResult(false,
              "loyalty_cards(it.veltabex.cardveloce.data.local.LoyaltyCardEntity).\n Expected:\n" +
              _infoLoyaltyCards + "\n Found:\n" + _existingLoyaltyCards)
        }
        // Same check for shopping_items; checked is an INTEGER column because the entity's Boolean
        // is stored as 0 or 1.
        val _columnsShoppingItems: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsShoppingItems.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingItems.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingItems.put("quantity", TableInfo.Column("quantity", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingItems.put("checked", TableInfo.Column("checked", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingItems.put("sortOrder", TableInfo.Column("sortOrder", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingItems.put("createdAt", TableInfo.Column("createdAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsShoppingItems.put("updatedAt", TableInfo.Column("updatedAt", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysShoppingItems: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesShoppingItems: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoShoppingItems: TableInfo = TableInfo("shopping_items", _columnsShoppingItems,
            _foreignKeysShoppingItems, _indicesShoppingItems)
        val _existingShoppingItems: TableInfo = TableInfo.read(connection, "shopping_items")
        if (!_infoShoppingItems.equals(_existingShoppingItems)) {
          return ValidationResult(false,
              "shopping_items(it.veltabex.cardveloce.data.local.ShoppingItemEntity).\n Expected:\n" +
              _infoShoppingItems + "\n Found:\n" + _existingShoppingItems)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * There are no FTS shadow tables and no views, so both maps stay empty; the two names listed are
   * the tables whose writes notify observers.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "loyalty_cards",
        "shopping_items")
  }

  /**
   * Empties both data tables through the base class.
   */
  public override fun clearAllTables() {
    super.performClear(false, "loyalty_cards", "shopping_items")
  }

  /**
   * Maps each DAO interface to the converter classes its implementation asks for, so the base
   * class can check that they were supplied.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CardDao::class, CardDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(ShoppingItemDao::class, ShoppingItemDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migrations exist at version 1, so this set and the list below are empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Both accessors return the same lazily built DAO on every call.
   */
  public override fun cardDao(): CardDao = _cardDao.value

  public override fun shoppingItemDao(): ShoppingItemDao = _shoppingItemDao.value
}
