/*
 * Listener that receives three strings; extending Serializable lets implementing objects be
 * written with Java serialization.
 */
package app.callbacks;

import java.io.Serializable;

public interface ThreeStringCallback extends Serializable {
    public void accept(String name,String value,String mobileNumber);
}
