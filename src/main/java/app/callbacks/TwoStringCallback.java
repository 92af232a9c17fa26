/*
 * Listener that receives two strings; CommonInfoDialog uses it to pass back the parts of its
 * action data.
 */
package app.callbacks;

public interface TwoStringCallback {
    public void accept(String name,String value);
}
