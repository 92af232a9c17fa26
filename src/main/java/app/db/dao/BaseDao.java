package app.db.dao;

import net.sqlcipher.database.SQLiteDatabase;

/**
 * A base DAO class which all DAO classes should extend.
 */
public class BaseDao {

    /**
     * Holds a reference to open database.
     */
    public SQLiteDatabase database;
}
