/*
 * Single-method listener that hands its caller one boolean result.
 */
package app.callbacks;

public interface BooleanCallback {
    public void onResult(boolean isSuccess);
}
