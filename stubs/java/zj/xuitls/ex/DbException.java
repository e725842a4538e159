/*
 * Stand-in for the outside database library's exception, which can't be had here: wraps what
 * DbManager's SQLite calls throw.
 */
package zj.xuitls.ex;

public class DbException extends Exception {

    public DbException(Throwable cause) {
        super(cause);
    }
}
