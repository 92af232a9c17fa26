// Stand-in for the device's "AndroidKeyStore" security provider, which Robolectric does not have.
// It keeps AES keys in memory for the life of the process: KeyStore.getInstance("AndroidKeyStore")
// lists and returns them, and KeyGenerator.getInstance("AES", "AndroidKeyStore") initialised with an
// android.security.keystore.KeyGenParameterSpec creates one under the spec's alias.
// The start command and the tests call AndroidKeyStoreProvider.install() before the app starts.
package stub.keystore;

import java.security.Provider;
import java.security.Security;

public class AndroidKeyStoreProvider extends Provider {

    public AndroidKeyStoreProvider() {
        super("AndroidKeyStore", "1.0", "In-memory stand-in for the Android keystore");
        put("KeyStore.AndroidKeyStore", InMemoryKeyStoreSpi.class.getName());
        // Only AES here; the real provider also generates HMAC, RSA and EC keys.
        put("KeyGenerator.AES", KeystoreAesKeyGeneratorSpi.class.getName());
    }

    /**
     * Registers the provider once per process; later calls do nothing.
     */
    public static synchronized void install() {
        if (Security.getProvider("AndroidKeyStore") == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }
}
