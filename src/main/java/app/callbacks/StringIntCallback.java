/*
 * Single-method listener that receives a string together with an integer status code.
 */
package app.callbacks;

public interface StringIntCallback {
    public void onStringInt(String phoneNumber,int statusCode);
}
