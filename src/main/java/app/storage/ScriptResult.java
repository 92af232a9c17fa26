package app.storage;

/**
 * Outcome of a migration script: code 1 means every statement ran, code 0 carries an error
 * message.
 */
public class ScriptResult {
    public final int code;
    public final String message;

    /**
     * The message stays null for results built this way.
     */
    public ScriptResult(int code) {
        this(code, null);
    }

    public ScriptResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    /**
     * DatabaseProvider treats any code other than 1 as failure.
     */
    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
