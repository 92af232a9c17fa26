/*
 * Upgrades the database by running numbered SQL asset scripts in order, treating each non-blank
 * line as one statement. migrate steps from oldVersion + 1 up to newVersion. Each script's asset
 * name is the prefix, then the number, then the suffix. Migration stops at the first script whose
 * result code is not 1.
 */
package app.storage;

import android.content.Context;
import android.database.SQLException;

import app.common.AppLogger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import net.sqlcipher.database.SQLiteDatabase;

public class SqlScriptRunner {
    public final SQLiteDatabase database;
    public final Context context;
    public final String scriptPrefix;
    public final String scriptSuffix;

    public SqlScriptRunner(SQLiteDatabase database,
                           Context context,
                           String scriptPrefix,
                           String scriptSuffix) {

        this.database = database;
        this.context = context;
        this.scriptPrefix = scriptPrefix;
        this.scriptSuffix = scriptSuffix;
    }

    /**
     * With prefix "migration_" and suffix ".sql", index 3 gives "migration_3.sql".
     */
    public final String scriptName(int index) {
        StringBuilder sb = new StringBuilder(scriptPrefix);
        sb.append(index);
        sb.append(scriptSuffix);
        return sb.toString();
    }

    /**
     * Each trimmed line runs on its own, so a statement must not span lines. Returns code 1 when
     * every line ran. Returns code 0 with a message on the first database error, or when the asset
     * can't be opened or read.
     */
    public ScriptResult runScript(int index) {
        try (InputStream is = context.getAssets().open(scriptName(index))) {
            BufferedReader reader = new BufferedReader(new InputStreamReader(is));
            String line;

            while ((line = reader.readLine()) != null) {
                String statement = line.trim();
                if (statement.length() == 0) continue;

                ScriptResult result = executeStatement(statement);
                if (result != null) {
                    return result;
                }
            }

        } catch (Exception e) {
            AppLogger.logError(e.getMessage());
            return new ScriptResult(
                    0,
                    "Unexpected IO Error.");
        }

        return new ScriptResult(1);
    }

    /**
     * Returns null on success so that runScript goes on to the next line; a non-null result ends
     * the script.
     */
    public final ScriptResult executeStatement(String statement) {
        try {
            database.execSQL(statement);
        } catch (SQLException e) {
            AppLogger.logError(e.getMessage());
            return new ScriptResult(
                    0,
                    "Unexpected Database Error.");
        }

        return null;
    }

    /**
     * When newVersion is not above oldVersion, no script runs and the result is null. Example:
     * going from 2 to 4 runs scripts 3 and 4; if script 3 fails, its result is returned and script
     * 4 is skipped.
     */
    public ScriptResult migrate(int oldVersion, int newVersion) {
        ScriptResult result = null;

        int index = oldVersion + 1;
        while (index <= newVersion) {
            result = runScript(index);
            if (result.getCode() != 1) {
                return result;
            }

            index++;
        }

        return result;
    }
}
