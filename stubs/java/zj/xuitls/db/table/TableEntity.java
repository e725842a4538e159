/*
 * Stand-in for the outside database library's table description, which can't be had here: only
 * handed to DbManager.TableCreateListener, which reads nothing from it.
 */
package zj.xuitls.db.table;

public class TableEntity<T> {
}
