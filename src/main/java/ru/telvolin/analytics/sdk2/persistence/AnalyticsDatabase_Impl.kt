/*
 * Supplies the Room database behind AnalyticsDatabase: it creates, drops, validates and clears
 * fourteen SQLite tables for queued events, sessions, remote configuration, blocked requests and
 * cached events, and hands out nine data-access objects. createOpenHelper wraps a RoomOpenHelper
 * delegate whose hooks Room calls in a fixed order: createAllTables then onCreate on a fresh file,
 * onPreMigrate and onPostMigrate around migrations, onValidateSchema to compare the live schema
 * with the expected one, and onOpen last. Every data-access object is built lazily from this same
 * instance, so all of them share one open helper, one transaction state and one invalidation
 * tracker. The table list must stay identical across createAllTables, dropAllTables,
 * onValidateSchema, createInvalidationTracker and clearAllTables.
 */
@file:Suppress("DEPRECATION", "DEPRECATION_ERROR")

package ru.telvolin.analytics.sdk2.persistence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import ru.telvolin.analytics.sdk2.BatchWriter
import ru.telvolin.analytics.sdk2.BlockedRequestDaoImpl
import ru.telvolin.analytics.sdk2.CachedEventDaoImpl
import ru.telvolin.analytics.sdk2.ChunkWriter
import ru.telvolin.analytics.sdk2.CommonEventDao
import ru.telvolin.analytics.sdk2.ConfigStorage
import ru.telvolin.analytics.sdk2.DataCacheRepository
import ru.telvolin.analytics.sdk2.EcommerceEventDaoImpl
import ru.telvolin.analytics.sdk2.EcommerceSessionDao
import ru.telvolin.analytics.sdk2.ErrorEventDaoImpl
import ru.telvolin.analytics.sdk2.EventBatchStore
import ru.telvolin.analytics.sdk2.EventStorage
import ru.telvolin.analytics.sdk2.EcommerceEventDao
import ru.telvolin.analytics.sdk2.RemoteConfigDaoImpl
import ru.telvolin.analytics.sdk2.SessionDaoImpl
import ru.telvolin.analytics.sdk2.SessionDataSource
import ru.telvolin.analytics.sdk2.SessionRemovedEventDaoImpl
import ru.telvolin.analytics.sdk2.SessionRemovedEventStore

/**
 * Each of the nine lazy fields below builds its data-access object on the first call to its getter
 * and passes this database to it. Kotlin's lazy is synchronized by default, so two threads calling
 * a getter at once still receive one shared instance per database object.
 */
public class AnalyticsDatabase_Impl() : AnalyticsDatabase() {

  /**
   * Built as a CachedEventDaoImpl on the first getRecordDao call and exposed only through the
   * SessionRemovedEventStore type; later calls return the same object.
   */
  private val sessionDao: Lazy<SessionRemovedEventStore> = lazy { CachedEventDaoImpl(this@AnalyticsDatabase_Impl) }

  /**
   * Built as a SessionDaoImpl on the first getAttributeDao call and exposed as SessionDataSource.
   */
  private val commonEventDao: Lazy<SessionDataSource> = lazy { SessionDaoImpl(this@AnalyticsDatabase_Impl) }

  /**
   * Built as a CommonEventDao on the first getEventDao call and exposed as EventStorage.
   */
  private val sessionWithRemovedEventDao: Lazy<EventStorage> =
      lazy { CommonEventDao(this@AnalyticsDatabase_Impl) }

  /**
   * Built as an EcommerceEventDaoImpl on the first getErrorDao call and exposed as
   * EcommerceEventDao.
   */
  private val errorEventDao: Lazy<EcommerceEventDao> = lazy { EcommerceEventDaoImpl(this@AnalyticsDatabase_Impl) }

  /**
   * Built as a SessionRemovedEventDaoImpl on the first getQueueDao call and exposed as
   * BatchWriter.
   */
  private val ecommerceEventDao: Lazy<BatchWriter> =
      lazy { SessionRemovedEventDaoImpl(this@AnalyticsDatabase_Impl) }

  /**
   * Built as an EcommerceSessionDao on the first getLinkDao call and exposed as ChunkWriter.
   */
  private val activeConfigDao: Lazy<ChunkWriter> =
      lazy { EcommerceSessionDao(this@AnalyticsDatabase_Impl) }

  /**
   * Built as a BlockedRequestDaoImpl on the first getSessionDao call and exposed as ConfigStorage.
   */
  private val defaultConfigDao: Lazy<ConfigStorage> =
      lazy { BlockedRequestDaoImpl(this@AnalyticsDatabase_Impl) }

  /**
   * Built as a RemoteConfigDaoImpl on the first getExportDao call and exposed as
   * DataCacheRepository.
   */
  private val fetchedConfigDao: Lazy<DataCacheRepository> =
      lazy { RemoteConfigDaoImpl(this@AnalyticsDatabase_Impl) }

  /**
   * Built as an ErrorEventDaoImpl on the first getConfigDao call and exposed as EventBatchStore.
   */
  private val cachedEventDao: Lazy<EventBatchStore> =
      lazy { ErrorEventDaoImpl(this@AnalyticsDatabase_Impl) }

  /**
   * Combines the schema delegate with the configured SQLite factory and returns the helper that
   * Room opens. The delegate's hooks run only when that helper first opens the file, not when this
   * method returns.
   */
  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // The delegate declares schema version 8. RoomOpenHelper also receives an identity hash and a
    // legacy hash, which it compares with what the file has stored in room_master_table to decide
    // whether the file already matches this schema. A version jump makes Room run migrations from
    // the configuration or, with destructive fallback, call dropAllTables and then
    // createAllTables.
    val _openCallback: SupportSQLiteOpenHelper.Callback =
        RoomOpenHelper(config, object : RoomOpenHelper.Delegate(8) {
      // Runs only on a brand-new file, or right after dropAllTables. Every statement uses IF NOT
      // EXISTS, so running it again over an existing table leaves that table and its rows
      // untouched.
      public override fun createAllTables(db: SupportSQLiteDatabase): Unit {
        // sessionIndex is a plain primary key without AUTOINCREMENT, so callers choose the value.
        // A second row with the same sessionIndex hits the key constraint and is resolved by
        // whatever conflict strategy the writing data-access object uses.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session` (`sessionIndex` INTEGER NOT NULL, `sessionCountForDevice` INTEGER NOT NULL, PRIMARY KEY(`sessionIndex`))")
        // AUTOINCREMENT stops SQLite from reusing an id after its row is deleted, so ids only
        // grow. error_events and ecommerce_events share exactly this column set, so a column
        // change here has to be repeated in those two tables and in the matching onValidateSchema
        // blocks.
        db.execSQL("CREATE TABLE IF NOT EXISTS `common_events` (`event` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL, `is_oversized` INTEGER NOT NULL)")
        db.execSQL("CREATE TABLE IF NOT EXISTS `error_events` (`event` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL, `is_oversized` INTEGER NOT NULL)")
        // sessionIndex is generated by SQLite here, while sessionId is a caller-supplied text
        // value. The unique index on sessionId, created two statements down, allows at most one
        // row per session id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session_with_removed_event` (`sessionId` TEXT NOT NULL, `sessionIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countRemoved` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_session_with_removed_event_sessionIndex` ON `session_with_removed_event` (`sessionIndex`)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_session_with_removed_event_sessionId` ON `session_with_removed_event` (`sessionId`)")
        // Same five-column shape as common_events, with its own independent id sequence.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ecommerce_events` (`event` BLOB NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `attempt_number` INTEGER NOT NULL, `is_sending` INTEGER NOT NULL, `is_oversized` INTEGER NOT NULL)")
        // Mirrors session_with_removed_event column for column, with its own table and its own two
        // unique indices.
        db.execSQL("CREATE TABLE IF NOT EXISTS `session_with_removed_ecommerce` (`sessionId` TEXT NOT NULL, `sessionIndex` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `countRemoved` INTEGER NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_session_with_removed_ecommerce_sessionIndex` ON `session_with_removed_ecommerce` (`sessionIndex`)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_session_with_removed_ecommerce_sessionId` ON `session_with_removed_ecommerce` (`sessionId`)")
        // The composite key (flowId, key) allows one value per key within a flow. For example, key
        // "a" can hold a value under flowId "x" and a different value under flowId "y".
        // default_config, active_config and internal_meta_data use the same layout.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fetched_config` (`flowId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`flowId`, `key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `default_config` (`flowId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`flowId`, `key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `active_config` (`flowId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`flowId`, `key`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `internal_meta_data` (`flowId` TEXT NOT NULL, `key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`flowId`, `key`))")
        // One variants text per flowId; fetched_variants and active_variants share this layout.
        db.execSQL("CREATE TABLE IF NOT EXISTS `fetched_variants` (`flowId` TEXT NOT NULL, `variants` TEXT NOT NULL, PRIMARY KEY(`flowId`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `active_variants` (`flowId` TEXT NOT NULL, `variants` TEXT NOT NULL, PRIMARY KEY(`flowId`))")
        // One row per requestKey. blockUntil is a required integer.
        db.execSQL("CREATE TABLE IF NOT EXISTS `blocked_requests` (`requestKey` TEXT NOT NULL, `blockUntil` INTEGER NOT NULL, PRIMARY KEY(`requestKey`))")
        // id is generated by SQLite, and the unique index on sid, created in the next statement,
        // permits at most one row per sid value.
        db.execSQL("CREATE TABLE IF NOT EXISTS `cached_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sid` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `event` BLOB NOT NULL)")
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_cached_events_sid` ON `cached_events` (`sid`)")
        // Room's own bookkeeping table. It is created last, so its hash row is written only after
        // all the data tables exist.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row with this id, so running creation again overwrites
        // the stored hash instead of adding a second row. The value must equal the identity hash
        // handed to RoomOpenHelper below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2a3a23aacc3e9874c7316e0e551361bf')")
      }

      // Runs for a destructive migration, before createAllTables rebuilds everything, and drops
      // every data table with its rows. room_master_table is not dropped here; createAllTables
      // rewrites its hash row afterward.
      public override fun dropAllTables(db: SupportSQLiteDatabase): Unit {
        db.execSQL("DROP TABLE IF EXISTS `session`")
        db.execSQL("DROP TABLE IF EXISTS `common_events`")
        db.execSQL("DROP TABLE IF EXISTS `error_events`")
        db.execSQL("DROP TABLE IF EXISTS `session_with_removed_event`")
        db.execSQL("DROP TABLE IF EXISTS `ecommerce_events`")
        db.execSQL("DROP TABLE IF EXISTS `session_with_removed_ecommerce`")
        db.execSQL("DROP TABLE IF EXISTS `fetched_config`")
        db.execSQL("DROP TABLE IF EXISTS `default_config`")
        db.execSQL("DROP TABLE IF EXISTS `active_config`")
        db.execSQL("DROP TABLE IF EXISTS `internal_meta_data`")
        db.execSQL("DROP TABLE IF EXISTS `fetched_variants`")
        db.execSQL("DROP TABLE IF EXISTS `active_variants`")
        db.execSQL("DROP TABLE IF EXISTS `blocked_requests`")
        db.execSQL("DROP TABLE IF EXISTS `cached_events`")
        // mCallbacks is null when no callbacks were registered, so each hook checks for null
        // before looping.
        val _callbacks: List<RoomDatabase.Callback>? = this@AnalyticsDatabase_Impl.mCallbacks
        if (_callbacks != null) {
         for (_callback: RoomDatabase.Callback in _callbacks) {
          // Tells each callback that the tables were dropped.
          _callback.onDestructiveMigration(db)
         }
        }
      }

      // Runs after createAllTables on a newly created file, so registered callbacks can rely on
      // every table already existing.
      public override fun onCreate(db: SupportSQLiteDatabase): Unit {
        val _callbacks: List<RoomDatabase.Callback>? = this@AnalyticsDatabase_Impl.mCallbacks
        if (_callbacks != null) {
         for (_callback: RoomDatabase.Callback in _callbacks) {
          // Runs each callback's creation hook.
          _callback.onCreate(db)
         }
        }
      }

      // Runs after creation or migration and after validation has passed, on every open.
      public override fun onOpen(db: SupportSQLiteDatabase): Unit {
        // Stores the open database before anything else, so the tracker set up next and every
        // callback work against this connection.
        this@AnalyticsDatabase_Impl.mDatabase = db
        // Sets up change tracking on this connection before the callbacks run, so writes made
        // inside onOpen callbacks still reach observers of these tables.
        this@AnalyticsDatabase_Impl.internalInitInvalidationTracker(db)
        val _callbacks: List<RoomDatabase.Callback>? = this@AnalyticsDatabase_Impl.mCallbacks
        if (_callbacks != null) {
         for (_callback: RoomDatabase.Callback in _callbacks) {
          // Callbacks run in the order they were registered.
          _callback.onOpen(db)
         }
        }
      }

      // Removes Room's FTS synchronization triggers before any migration runs. This schema creates
      // no FTS tables, so the call affects only triggers already present in the file.
      public override fun onPreMigrate(db: SupportSQLiteDatabase): Unit {
        dropFtsSyncTriggers(db)
      }

      // No work follows migrations. The schema is still checked afterward by onValidateSchema.
      public override fun onPostMigrate(db: SupportSQLiteDatabase): Unit {
      }

      // For each of the fourteen tables, builds the expected TableInfo (columns, foreign keys,
      // indices), reads the real one from the file, and returns failure at the first table that
      // differs. The failure message names the table, the entity class, and both descriptions.
      // RoomOpenHelper treats a false result as a failed open, so only the first mismatching table
      // in this order is ever reported.
      public override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        val _columnsSession: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        // Column arguments are name, type affinity, not-null flag, position in the primary key (0
        // means the column is not part of the key, 1 means it is the first key column) and default
        // value. Here sessionIndex is the single key column, so its position is 1.
        _columnsSession.put("sessionIndex", TableInfo.Column("sessionIndex", "INTEGER", true, 1,
            null, 1))
        _columnsSession.put("sessionCountForDevice", TableInfo.Column("sessionCountForDevice",
            "INTEGER", true, 0, null, 1))
        // Empty foreign-key and index sets mean the live table must have none of either for the
        // comparison to pass.
        val _foreignKeysSession: HashSet<TableInfo.ForeignKey> = HashSet<TableInfo.ForeignKey>(0)
        val _indicesSession: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoSession: TableInfo = TableInfo("session", _columnsSession, _foreignKeysSession,
            _indicesSession)
        // read queries SQLite's metadata for the named table as it currently exists in the file.
        val _existingSession: TableInfo = read(db, "session")
        // The comparison covers columns, foreign keys and indices. A column added in SQL but not
        // registered in this map, or registered but absent from the file, makes the check fail.
        if (!_infoSession.equals(_existingSession)) {
         return RoomOpenHelper.ValidationResult(false, "session(ru.telvolin.analytics.sdk2.session.data.entities.SessionEntity).\n"
                 + " Expected:\n" + _infoSession + "\n" + " Found:\n" + _existingSession)
        }
        // The map is sized for exactly the five columns registered next.
        val _columnsCommonEvents: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsCommonEvents.put("event", TableInfo.Column("event", "BLOB", true, 0, null, 1))
        // id is the only key column, so its position is 1, while event and the three integer
        // columns have position 0.
        _columnsCommonEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsCommonEvents.put("attempt_number", TableInfo.Column("attempt_number", "INTEGER",
            true, 0, null, 1))
        _columnsCommonEvents.put("is_sending", TableInfo.Column("is_sending", "INTEGER", true, 0,
            null, 1))
        _columnsCommonEvents.put("is_oversized", TableInfo.Column("is_oversized", "INTEGER", true,
            0, null, 1))
        val _foreignKeysCommonEvents: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesCommonEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoCommonEvents: TableInfo = TableInfo("common_events", _columnsCommonEvents,
            _foreignKeysCommonEvents, _indicesCommonEvents)
        val _existingCommonEvents: TableInfo = read(db, "common_events")
        if (!_infoCommonEvents.equals(_existingCommonEvents)) {
         return RoomOpenHelper.ValidationResult(false, "common_events(ru.telvolin.analytics.sdk2.emitter.database.entities.CommonEventEntity).\n"
                 + " Expected:\n" + _infoCommonEvents + "\n" + " Found:\n" + _existingCommonEvents)
        }
        // Same expected shape as common_events, checked against the error_events table.
        val _columnsErrorEvents: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(5)
        _columnsErrorEvents.put("event", TableInfo.Column("event", "BLOB", true, 0, null, 1))
        _columnsErrorEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsErrorEvents.put("attempt_number", TableInfo.Column("attempt_number", "INTEGER",
            true, 0, null, 1))
        _columnsErrorEvents.put("is_sending", TableInfo.Column("is_sending", "INTEGER", true, 0,
            null, 1))
        _columnsErrorEvents.put("is_oversized", TableInfo.Column("is_oversized", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysErrorEvents: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesErrorEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoErrorEvents: TableInfo = TableInfo("error_events", _columnsErrorEvents,
            _foreignKeysErrorEvents, _indicesErrorEvents)
        val _existingErrorEvents: TableInfo = read(db, "error_events")
        if (!_infoErrorEvents.equals(_existingErrorEvents)) {
         return RoomOpenHelper.ValidationResult(false, "error_events(ru.telvolin.analytics.sdk2.emitter.database.entities.ErrorEventEntity).\n"
                 + " Expected:\n" + _infoErrorEvents + "\n" + " Found:\n" + _existingErrorEvents)
        }
        // Three columns are expected: a text sessionId, an integer key sessionIndex and an integer
        // countRemoved.
        val _columnsSessionWithRemovedEvent: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsSessionWithRemovedEvent.put("sessionId", TableInfo.Column("sessionId", "TEXT", true,
            0, null, 1))
        _columnsSessionWithRemovedEvent.put("sessionIndex", TableInfo.Column("sessionIndex",
            "INTEGER", true, 1, null, 1))
        _columnsSessionWithRemovedEvent.put("countRemoved", TableInfo.Column("countRemoved",
            "INTEGER", true, 0, null, 1))
        val _foreignKeysSessionWithRemovedEvent: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        // Both unique indices must exist with the exact names, unique flag, column list and
        // ascending order used when the tables were created. Renaming an index in only one of the
        // two places fails validation.
        val _indicesSessionWithRemovedEvent: HashSet<TableInfo.Index> =
            HashSet<TableInfo.Index>(2)
        _indicesSessionWithRemovedEvent.add(TableInfo.Index("index_session_with_removed_event_sessionIndex",
            true, listOf("sessionIndex"),
            listOf("ASC")))
        _indicesSessionWithRemovedEvent.add(TableInfo.Index("index_session_with_removed_event_sessionId",
            true, listOf("sessionId"),
            listOf("ASC")))
        val _infoSessionWithRemovedEvent: TableInfo = TableInfo("session_with_removed_event",
            _columnsSessionWithRemovedEvent, _foreignKeysSessionWithRemovedEvent,
            _indicesSessionWithRemovedEvent)
        val _existingSessionWithRemovedEvent: TableInfo = read(db,
            "session_with_removed_event")
        if (!_infoSessionWithRemovedEvent.equals(_existingSessionWithRemovedEvent)) {
         return RoomOpenHelper.ValidationResult(false, "session_with_removed_event(ru.telvolin.analytics.sdk2.session.data.entities.SessionWithRemovedEventEntity).\n"
                 + " Expected:\n" + _infoSessionWithRemovedEvent + "\n" + " Found:\n" +
                 _existingSessionWithRemovedEvent)
        }
        // Same five-column expectation as the other event queues, checked against
        // ecommerce_events.
        val _columnsEcommerceEvents: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(5)
        _columnsEcommerceEvents.put("event", TableInfo.Column("event", "BLOB", true, 0, null, 1))
        _columnsEcommerceEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsEcommerceEvents.put("attempt_number", TableInfo.Column("attempt_number", "INTEGER",
            true, 0, null, 1))
        _columnsEcommerceEvents.put("is_sending", TableInfo.Column("is_sending", "INTEGER", true, 0,
            null, 1))
        _columnsEcommerceEvents.put("is_oversized", TableInfo.Column("is_oversized", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysEcommerceEvents: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesEcommerceEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoEcommerceEvents: TableInfo = TableInfo("ecommerce_events", _columnsEcommerceEvents,
            _foreignKeysEcommerceEvents, _indicesEcommerceEvents)
        val _existingEcommerceEvents: TableInfo = read(db,
            "ecommerce_events")
        if (!_infoEcommerceEvents.equals(_existingEcommerceEvents)) {
         return RoomOpenHelper.ValidationResult(false, "ecommerce_events(ru.telvolin.analytics.sdk2.emitter.database.entities.EcommerceEventEntity).\n"
                 + " Expected:\n" + _infoEcommerceEvents + "\n" + " Found:\n" +
                 _existingEcommerceEvents)
        }
        // Mirrors the session_with_removed_event check, including its two unique indices.
        val _columnsSessionWithRemovedEcommerce: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsSessionWithRemovedEcommerce.put("sessionId", TableInfo.Column("sessionId", "TEXT",
            true, 0, null, 1))
        _columnsSessionWithRemovedEcommerce.put("sessionIndex", TableInfo.Column("sessionIndex",
            "INTEGER", true, 1, null, 1))
        _columnsSessionWithRemovedEcommerce.put("countRemoved", TableInfo.Column("countRemoved",
            "INTEGER", true, 0, null, 1))
        val _foreignKeysSessionWithRemovedEcommerce: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesSessionWithRemovedEcommerce: HashSet<TableInfo.Index> =
            HashSet<TableInfo.Index>(2)
        _indicesSessionWithRemovedEcommerce.add(TableInfo.Index("index_session_with_removed_ecommerce_sessionIndex",
            true, listOf("sessionIndex"),
            listOf("ASC")))
        _indicesSessionWithRemovedEcommerce.add(TableInfo.Index("index_session_with_removed_ecommerce_sessionId",
            true, listOf("sessionId"),
            listOf("ASC")))
        val _infoSessionWithRemovedEcommerce: TableInfo = TableInfo("session_with_removed_ecommerce",
            _columnsSessionWithRemovedEcommerce, _foreignKeysSessionWithRemovedEcommerce,
            _indicesSessionWithRemovedEcommerce)
        val _existingSessionWithRemovedEcommerce: TableInfo =
            read(db, "session_with_removed_ecommerce")
        if (!_infoSessionWithRemovedEcommerce.equals(_existingSessionWithRemovedEcommerce)) {
         return RoomOpenHelper.ValidationResult(false, "session_with_removed_ecommerce(ru.telvolin.analytics.sdk2.session.data.entities.SessionWithRemovedEcommerceEntity).\n"
                 + " Expected:\n" + _infoSessionWithRemovedEcommerce + "\n" + " Found:\n" +
                 _existingSessionWithRemovedEcommerce)
        }
        // The next four blocks check the key-value configuration tables, which share one layout.
        val _columnsFetchedConfig: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        // flowId has key position 1 and key has position 2, matching PRIMARY KEY(flowId, key).
        // Declaring the key as (key, flowId) in SQL would swap these positions and fail the
        // comparison.
        _columnsFetchedConfig.put("flowId", TableInfo.Column("flowId", "TEXT", true, 1, null, 1))
        _columnsFetchedConfig.put("key", TableInfo.Column("key", "TEXT", true, 2, null, 1))
        _columnsFetchedConfig.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
        val _foreignKeysFetchedConfig: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesFetchedConfig: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFetchedConfig: TableInfo = TableInfo("fetched_config", _columnsFetchedConfig,
            _foreignKeysFetchedConfig, _indicesFetchedConfig)
        val _existingFetchedConfig: TableInfo = read(db, "fetched_config")
        if (!_infoFetchedConfig.equals(_existingFetchedConfig)) {
         return RoomOpenHelper.ValidationResult(false, "fetched_config(ru.telvolin.analytics.sdk2.remoteconfig.data.entities.FetchedConfigEntity).\n"
                 + " Expected:\n" + _infoFetchedConfig + "\n" + " Found:\n" +
                 _existingFetchedConfig)
        }
        val _columnsDefaultConfig: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsDefaultConfig.put("flowId", TableInfo.Column("flowId", "TEXT", true, 1, null, 1))
        _columnsDefaultConfig.put("key", TableInfo.Column("key", "TEXT", true, 2, null, 1))
        _columnsDefaultConfig.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
        val _foreignKeysDefaultConfig: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesDefaultConfig: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoDefaultConfig: TableInfo = TableInfo("default_config", _columnsDefaultConfig,
            _foreignKeysDefaultConfig, _indicesDefaultConfig)
        val _existingDefaultConfig: TableInfo = read(db, "default_config")
        if (!_infoDefaultConfig.equals(_existingDefaultConfig)) {
         return RoomOpenHelper.ValidationResult(false, "default_config(ru.telvolin.analytics.sdk2.remoteconfig.data.entities.DefaultConfigEntity).\n"
                 + " Expected:\n" + _infoDefaultConfig + "\n" + " Found:\n" +
                 _existingDefaultConfig)
        }
        // Same expectation as fetched_config and default_config, checked against active_config.
        val _columnsActiveConfig: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(3)
        _columnsActiveConfig.put("flowId", TableInfo.Column("flowId", "TEXT", true, 1, null, 1))
        _columnsActiveConfig.put("key", TableInfo.Column("key", "TEXT", true, 2, null, 1))
        _columnsActiveConfig.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
        val _foreignKeysActiveConfig: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesActiveConfig: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoActiveConfig: TableInfo = TableInfo("active_config", _columnsActiveConfig,
            _foreignKeysActiveConfig, _indicesActiveConfig)
        val _existingActiveConfig: TableInfo = read(db, "active_config")
        if (!_infoActiveConfig.equals(_existingActiveConfig)) {
         return RoomOpenHelper.ValidationResult(false, "active_config(ru.telvolin.analytics.sdk2.remoteconfig.data.entities.ActiveConfigEntity).\n"
                 + " Expected:\n" + _infoActiveConfig + "\n" + " Found:\n" + _existingActiveConfig)
        }
        // Same layout as the configuration tables, checked against internal_meta_data.
        val _columnsInternalMetaData: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(3)
        _columnsInternalMetaData.put("flowId", TableInfo.Column("flowId", "TEXT", true, 1, null, 1))
        _columnsInternalMetaData.put("key", TableInfo.Column("key", "TEXT", true, 2, null, 1))
        _columnsInternalMetaData.put("value", TableInfo.Column("value", "TEXT", true, 0, null, 1))
        val _foreignKeysInternalMetaData: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesInternalMetaData: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoInternalMetaData: TableInfo = TableInfo("internal_meta_data",
            _columnsInternalMetaData, _foreignKeysInternalMetaData, _indicesInternalMetaData)
        val _existingInternalMetaData: TableInfo = read(db,
            "internal_meta_data")
        if (!_infoInternalMetaData.equals(_existingInternalMetaData)) {
         return RoomOpenHelper.ValidationResult(false, "internal_meta_data(ru.telvolin.analytics.sdk2.remoteconfig.data.entities.RemoteConfigInternalMetaData).\n"
                 + " Expected:\n" + _infoInternalMetaData + "\n" + " Found:\n" +
                 _existingInternalMetaData)
        }
        // flowId is the sole key column, at position 1, and variants is a required text column.
        // active_variants is checked the same way next.
        val _columnsFetchedVariants: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsFetchedVariants.put("flowId", TableInfo.Column("flowId", "TEXT", true, 1, null, 1))
        _columnsFetchedVariants.put("variants", TableInfo.Column("variants", "TEXT", true, 0, null,
            1))
        val _foreignKeysFetchedVariants: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesFetchedVariants: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoFetchedVariants: TableInfo = TableInfo("fetched_variants", _columnsFetchedVariants,
            _foreignKeysFetchedVariants, _indicesFetchedVariants)
        val _existingFetchedVariants: TableInfo = read(db,
            "fetched_variants")
        if (!_infoFetchedVariants.equals(_existingFetchedVariants)) {
         return RoomOpenHelper.ValidationResult(false, "fetched_variants(ru.telvolin.analytics.sdk2.remoteconfig.data.entities.FetchedVariantsEntity).\n"
                 + " Expected:\n" + _infoFetchedVariants + "\n" + " Found:\n" +
                 _existingFetchedVariants)
        }
        val _columnsActiveVariants: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(2)
        _columnsActiveVariants.put("flowId", TableInfo.Column("flowId", "TEXT", true, 1, null, 1))
        _columnsActiveVariants.put("variants", TableInfo.Column("variants", "TEXT", true, 0, null,
            1))
        val _foreignKeysActiveVariants: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesActiveVariants: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoActiveVariants: TableInfo = TableInfo("active_variants", _columnsActiveVariants,
            _foreignKeysActiveVariants, _indicesActiveVariants)
        val _existingActiveVariants: TableInfo = read(db,
            "active_variants")
        if (!_infoActiveVariants.equals(_existingActiveVariants)) {
         return RoomOpenHelper.ValidationResult(false, "active_variants(ru.telvolin.analytics.sdk2.remoteconfig.data.entities.ActiveVariantsEntity).\n"
                 + " Expected:\n" + _infoActiveVariants + "\n" + " Found:\n" +
                 _existingActiveVariants)
        }
        // requestKey is the sole key column, and blockUntil must be a required integer.
        val _columnsBlockedRequests: HashMap<String, TableInfo.Column> =
            HashMap<String, TableInfo.Column>(2)
        _columnsBlockedRequests.put("requestKey", TableInfo.Column("requestKey", "TEXT", true, 1,
            null, 1))
        _columnsBlockedRequests.put("blockUntil", TableInfo.Column("blockUntil", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysBlockedRequests: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        val _indicesBlockedRequests: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(0)
        val _infoBlockedRequests: TableInfo = TableInfo("blocked_requests", _columnsBlockedRequests,
            _foreignKeysBlockedRequests, _indicesBlockedRequests)
        val _existingBlockedRequests: TableInfo = read(db,
            "blocked_requests")
        if (!_infoBlockedRequests.equals(_existingBlockedRequests)) {
         return RoomOpenHelper.ValidationResult(false, "blocked_requests(ru.telvolin.analytics.sdk2.network.blockerrequest.entity.BlockedRequest).\n"
                 + " Expected:\n" + _infoBlockedRequests + "\n" + " Found:\n" +
                 _existingBlockedRequests)
        }
        // Four columns are expected, with id as the only key column.
        val _columnsCachedEvents: HashMap<String, TableInfo.Column> = HashMap<String, TableInfo.Column>(4)
        _columnsCachedEvents.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsCachedEvents.put("sid", TableInfo.Column("sid", "TEXT", true, 0, null, 1))
        _columnsCachedEvents.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, 1))
        _columnsCachedEvents.put("event", TableInfo.Column("event", "BLOB", true, 0, null, 1))
        val _foreignKeysCachedEvents: HashSet<TableInfo.ForeignKey> =
            HashSet<TableInfo.ForeignKey>(0)
        // One unique ascending index on sid is expected. Without it in the file, validation fails
        // even though the columns match.
        val _indicesCachedEvents: HashSet<TableInfo.Index> = HashSet<TableInfo.Index>(1)
        _indicesCachedEvents.add(TableInfo.Index("index_cached_events_sid", true, listOf("sid"),
            listOf("ASC")))
        val _infoCachedEvents: TableInfo = TableInfo("cached_events", _columnsCachedEvents,
            _foreignKeysCachedEvents, _indicesCachedEvents)
        val _existingCachedEvents: TableInfo = read(db, "cached_events")
        if (!_infoCachedEvents.equals(_existingCachedEvents)) {
         return RoomOpenHelper.ValidationResult(false, "cached_events(ru.telvolin.analytics.sdk2.errors.crashes.database.entity.CachedEventEntity).\n"
                 + " Expected:\n" + _infoCachedEvents + "\n" + " Found:\n" + _existingCachedEvents)
        }
        // Reached only after all fourteen tables have matched.
        return RoomOpenHelper.ValidationResult(true, null)
      }
    }, "2a3a23aacc3e9874c7316e0e551361bf", "b09cb4880c91ada9222e1d976aea3d50")
    // Uses the database name from the configuration. Android's SQLite helpers treat a null name as
    // an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    // The non-null assertion throws NullPointerException if the configuration carries no SQLite
    // helper factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  /**
   * Lets observers be told when any of these tables change.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty: the schema has no FTS shadow tables and no views that depend on other
    // tables.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    // The list has to name every table; a table left out would never notify observers when it
    // changes.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "session", "common_events",
        "error_events", "session_with_removed_event", "ecommerce_events",
        "session_with_removed_ecommerce", "fetched_config", "default_config", "active_config",
        "internal_meta_data", "fetched_variants", "active_variants", "blocked_requests",
        "cached_events")
  }

  /**
   * Empties every table but keeps the schema and the stored hash.
   */
  public override fun clearAllTables(): Unit {
    // Rejects calls on the main thread, unless main-thread queries were allowed in the database
    // builder, because the deletes and VACUUM below can take a long time.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
     // All deletes share one transaction. If any of them throws, setTransactionSuccessful is
     // skipped and endTransaction rolls back, so either every table is emptied or none is.
     super.beginTransaction()
     // DELETE does not reset AUTOINCREMENT counters. If the highest common_events id ever used was
     // 57, the first row inserted after clearing gets 58.
     _db.execSQL("DELETE FROM `session`")
     _db.execSQL("DELETE FROM `common_events`")
     _db.execSQL("DELETE FROM `error_events`")
     _db.execSQL("DELETE FROM `session_with_removed_event`")
     _db.execSQL("DELETE FROM `ecommerce_events`")
     _db.execSQL("DELETE FROM `session_with_removed_ecommerce`")
     _db.execSQL("DELETE FROM `fetched_config`")
     _db.execSQL("DELETE FROM `default_config`")
     _db.execSQL("DELETE FROM `active_config`")
     _db.execSQL("DELETE FROM `internal_meta_data`")
     _db.execSQL("DELETE FROM `fetched_variants`")
     _db.execSQL("DELETE FROM `active_variants`")
     _db.execSQL("DELETE FROM `blocked_requests`")
     _db.execSQL("DELETE FROM `cached_events`")
     // Marks success only after all fourteen deletes have run.
     super.setTransactionSuccessful()
    } finally {
     // Always runs, so the transaction is closed even when a delete fails.
     super.endTransaction()
     // A full WAL checkpoint writes the logged changes into the main file. The result cursor is
     // closed at once because only the side effect matters.
     _db.query("PRAGMA wal_checkpoint(FULL)").close()
     // SQLite refuses VACUUM inside a transaction. If the caller had opened an outer transaction,
     // the database is still in one here and the file is not compacted.
     if (!_db.inTransaction()) {
      _db.execSQL("VACUUM")
     }
    }
  }

  /**
   * Returns a new empty list and ignores the supplied specs, so no automatic migrations come from
   * this class.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, @JvmSuppressWildcards AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: List<Migration> = ArrayList<Migration>()
    return _autoMigrations
  }

  /**
   * Registers each of the nine data-access interfaces with an empty converter list, meaning none
   * of them requires a type converter from the configuration.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(SessionRemovedEventStore::class.java, emptyList())
    _typeConvertersMap.put(SessionDataSource::class.java, emptyList())
    _typeConvertersMap.put(EventStorage::class.java, emptyList())
    _typeConvertersMap.put(EcommerceEventDao::class.java, emptyList())
    _typeConvertersMap.put(BatchWriter::class.java, emptyList())
    _typeConvertersMap.put(ChunkWriter::class.java, emptyList())
    _typeConvertersMap.put(ConfigStorage::class.java, emptyList())
    _typeConvertersMap.put(DataCacheRepository::class.java, emptyList())
    _typeConvertersMap.put(EventBatchStore::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * Returns an empty set, so the builder does not need to supply any AutoMigrationSpec.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet<Class<out AutoMigrationSpec>>()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns the single lazily built object; its constructor runs on the first call only.
   */
  public override fun getRecordDao(): SessionRemovedEventStore = sessionDao.value

  /**
   * Returns the lazily built SessionDaoImpl.
   */
  public override fun getAttributeDao(): SessionDataSource = commonEventDao.value

  /**
   * Returns the lazily built CommonEventDao.
   */
  public override fun getEventDao(): EventStorage = sessionWithRemovedEventDao.value

  /**
   * Returns the lazily built EcommerceEventDaoImpl.
   */
  public override fun getErrorDao(): EcommerceEventDao = errorEventDao.value

  /**
   * Returns the lazily built SessionRemovedEventDaoImpl.
   */
  public override fun getQueueDao(): BatchWriter = ecommerceEventDao.value

  /**
   * Returns the lazily built EcommerceSessionDao.
   */
  public override fun getLinkDao(): ChunkWriter = activeConfigDao.value

  /**
   * Returns the lazily built BlockedRequestDaoImpl.
   */
  public override fun getSessionDao(): ConfigStorage = defaultConfigDao.value

  /**
   * Returns the lazily built RemoteConfigDaoImpl.
   */
  public override fun getExportDao(): DataCacheRepository = fetchedConfigDao.value

  /**
   * Returns the lazily built ErrorEventDaoImpl.
   */
  public override fun getConfigDao(): EventBatchStore = cachedEventDao.value
}
