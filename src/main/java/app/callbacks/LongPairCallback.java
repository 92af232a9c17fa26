/*
 * Single-method listener that receives a pair of long values, named key and value.
 */
package app.callbacks;

public interface LongPairCallback {
    void accept(long key, long value);
}
