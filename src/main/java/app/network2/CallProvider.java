/*
 * Supplies a value on demand; ApiCaller asks it for each Call.
 */
package app.network2;

public interface CallProvider<T> {
    public T get();
}
