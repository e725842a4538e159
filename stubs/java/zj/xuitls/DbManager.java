/*
 * Stand-in for the outside database library's manager, which can't be had here: a small one on
 * Android's SQLite, in the folder java.io.tmpdir names. save inserts an entity's public fields as
 * a row of a table named after its class, made on first use; delete removes the rows whose
 * columns equal its fields.
 */
package zj.xuitls;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import zj.xuitls.db.table.TableEntity;
import zj.xuitls.ex.DbException;

public class DbManager {

    private final DaoConfig config;
    private SQLiteDatabase database;

    DbManager(DaoConfig config) throws DbException {
        this.config = config;
        try {
            // The file lands in the folder java.io.tmpdir names, whereas the library's manager,
            // given no folder, opens it in the app's database directory.
            database = SQLiteDatabase.openOrCreateDatabase(new File(System.getProperty("java.io.tmpdir"), config.dbName), null);
            int old = database.getVersion();
            if (old != config.dbVersion) {
                // With a nonzero old version and no upgrade listener set, this stub keeps the old
                // tables, whereas the library's manager drops the whole database before setting
                // the new version.
                if (old != 0 && config.dbUpgradeListener != null) config.dbUpgradeListener.onUpgrade(this, old, config.dbVersion);
                database.setVersion(config.dbVersion);
            }
            if (config.dbOpenListener != null) config.dbOpenListener.onDbOpened(this);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    public void save(Object entity) throws DbException {
        try {
            // The table is named after the entity's simple class name, whereas the library takes
            // it from the entity class's table annotation.
            String table = entity.getClass().getSimpleName();
            StringBuilder cols = new StringBuilder();
            Object[] args = values(entity, cols, "\"%s\"", ",");
            if (!exists(table)) {
                database.execSQL("CREATE TABLE \"" + table + "\" (" + cols + ")");
                if (config.tableCreateListener != null) config.tableCreateListener.onTableCreated(this, new TableEntity<>());
            }
            database.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") VALUES ("
                    + TextUtils.join(",", Collections.nCopies(args.length, "?")) + ")", args);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    public void delete(Object entity) throws DbException {
        try {
            String table = entity.getClass().getSimpleName();
            StringBuilder where = new StringBuilder();
            Object[] args = values(entity, where, "\"%s\" IS ?", " AND ");
            if (exists(table)) database.execSQL("DELETE FROM \"" + table + "\" WHERE " + where, args);
        } catch (Exception e) {
            throw new DbException(e);
        }
    }

    private boolean exists(String table) {
        return DatabaseUtils.queryNumEntries(database, "sqlite_master", "type='table' AND name=?", new String[]{table}) > 0;
    }

    // Writes each public instance field's name into sql by format and returns the fields' values.
    private static Object[] values(Object entity, StringBuilder sql, String format, String separator) throws IllegalAccessException {
        List<Object> values = new ArrayList<>();
        for (Field field : entity.getClass().getFields()) {
            if (Modifier.isStatic(field.getModifiers())) continue;
            if (!values.isEmpty()) sql.append(separator);
            sql.append(String.format(format, field.getName()));
            values.add(field.get(entity));
        }
        return values.toArray();
    }

    public static class DaoConfig {
        String dbName;
        int dbVersion = 1;
        TableCreateListener tableCreateListener;
        DbOpenListener dbOpenListener;
        DbUpgradeListener dbUpgradeListener;

        public DaoConfig setDbName(String dbName) {
            this.dbName = dbName;
            return this;
        }

        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }

        // Each statement here runs on its own, so there is nothing to allow.
        public DaoConfig setAllowTransaction(boolean allowTransaction) {
            return this;
        }

        public void setTableCreateListener(TableCreateListener listener) {
            tableCreateListener = listener;
        }

        public void setDbOpenListener(DbOpenListener listener) {
            dbOpenListener = listener;
        }

        public void setDbUpgradeListener(DbUpgradeListener listener) {
            dbUpgradeListener = listener;
        }
    }

    public interface TableCreateListener {
        void onTableCreated(DbManager db, TableEntity<?> table);
    }

    public interface DbOpenListener {
        void onDbOpened(DbManager db);
    }

    public interface DbUpgradeListener {
        void onUpgrade(DbManager db, int oldVersion, int newVersion);
    }
}
