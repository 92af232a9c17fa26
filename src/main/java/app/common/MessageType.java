/*
 * Lists the message categories: general, error, warning, update and success.
 */
package app.common;

public enum MessageType {
    GENERAL,
    ERROR,
    WARNING,
    UPDATE,
    SUCCESS
}
