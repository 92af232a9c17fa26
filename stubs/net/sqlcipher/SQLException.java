// Stand-in for SQLCipher's SQLException: SQLCipher's native library can't load on the JVM, so its stand-in hands on to
// android.database.sqlite; this is the error a failed statement is reported with.
package net.sqlcipher;

public class SQLException extends android.database.SQLException {
    public SQLException(String message, Throwable cause) {
        super(message, cause);
    }
}
