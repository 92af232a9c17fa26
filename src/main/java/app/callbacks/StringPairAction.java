/*
 * Single-method action that takes two string arguments and returns nothing.
 */
package app.callbacks;

public interface StringPairAction{
    void apply(String t, String u);
}
