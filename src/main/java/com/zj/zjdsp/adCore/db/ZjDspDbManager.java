/*
 * Holds one process-wide database manager for the ad SDK. It opens "zj_dsp.db" at version 1 with
 * transactions allowed and write-ahead logging switched on when the database opens. Callers get it
 * through shared() and store or remove entity objects with save and delete. Those two methods
 * share the instance lock, so calls from several threads run one at a time. If opening fails, the
 * error is swallowed and the database handle stays null, and every later save or delete silently
 * does nothing.
 */
package com.zj.zjdsp.adCore.db;

import android.content.Context;

import com.zj.zjdsp.core.config.SdkConfig;

import zj.xuitls.DbManager;
import zj.xuitls.db.table.TableEntity;
import zj.xuitls.ex.DbException;
import zj.xuitls.x;

public class ZjDspDbManager {

    static final String dbName = "zj_dsp.db";
    static final int dbVer = 1;

    private static volatile ZjDspDbManager instance;
    DbManager db;
    Context context;
    DbManager.DaoConfig daoConfig;

    private ZjDspDbManager() {
        context = SdkConfig.context;
        if (daoConfig == null) {
            daoConfig = new DbManager.DaoConfig()
                    .setDbName(dbName)
                    .setDbVersion(dbVer)
                    .setAllowTransaction(true);
            daoConfig.setTableCreateListener(new DbManager.TableCreateListener() {
                @Override
                public void onTableCreated(DbManager db, TableEntity<?> table) {
                }
            });
            daoConfig.setDbOpenListener(new DbManager.DbOpenListener() {
                @Override
                public void onDbOpened(DbManager db) {
                    // Write-ahead logging lets readers keep working while a write is in progress
                    // on the same database.
                    db.getDatabase().enableWriteAheadLogging();
                }
            });
            daoConfig.setDbUpgradeListener(new DbManager.DbUpgradeListener() {
                @Override
                public void onUpgrade(DbManager db, int oldVersion, int newVersion) {
                }
            });
        }
        try {
            // A DbException here leaves db null, which the null checks in save and delete rely on.
            db = x.getDb(daoConfig);
        } catch (DbException e) {
        }
    }

    /**
     * Double-checked lazy creation; instance is volatile, so the outer unsynchronized check never
     * sees a partly built manager, and the inner one creates only a single manager.
     */
    public static ZjDspDbManager shared() {
        if (instance == null) {
            synchronized (ZjDspDbManager.class) {
                if (instance == null) {
                    instance = new ZjDspDbManager();
                }
            }
        }
        return instance;
    }

    public synchronized void save(Object entity) {
        if (db != null) {
            try {
                db.save(entity);
            } catch (DbException e) {
            }
        }
    }

    public synchronized void delete(Object entity) {
        if (db != null) {
            try {
                db.delete(entity);
            } catch (DbException e) {
            }
        }
    }
}
