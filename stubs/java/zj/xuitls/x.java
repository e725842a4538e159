/*
 * Stand-in for the outside database library's entry point, which can't be had here: getDb opens
 * or creates the database its DaoConfig names (see DbManager).
 */
package zj.xuitls;

import zj.xuitls.ex.DbException;

public class x {

    public static DbManager getDb(DbManager.DaoConfig daoConfig) throws DbException {
        return new DbManager(daoConfig);
    }
}
