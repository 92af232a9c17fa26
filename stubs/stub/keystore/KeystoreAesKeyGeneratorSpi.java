// Stand-in (see AndroidKeyStoreProvider): KeyGenerator "AES" of the "AndroidKeyStore" provider. It
// takes an android.security.keystore.KeyGenParameterSpec (read through its public getters, so the
// spec may come from any class loader), makes a random AES key of the spec's size (256 bits when
// unset) and stores it in the in-memory keystore under the spec's alias.
package stub.keystore;

import java.security.InvalidAlgorithmParameterException;
import java.security.SecureRandom;
import java.security.spec.AlgorithmParameterSpec;

import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

public class KeystoreAesKeyGeneratorSpi extends KeyGeneratorSpi {

    private String alias;
    private int keySize = 256;
    private SecureRandom random = new SecureRandom();

    @Override
    protected void engineInit(SecureRandom random) {
        throw new IllegalStateException("A KeyGenParameterSpec is required");
    }

    @Override
    protected void engineInit(AlgorithmParameterSpec params, SecureRandom random)
            throws InvalidAlgorithmParameterException {
        if (params == null || !params.getClass().getName().equals("android.security.keystore.KeyGenParameterSpec")) {
            throw new InvalidAlgorithmParameterException("KeyGenParameterSpec required");
        }
        try {
            alias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
            int size = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
            if (size > 0) {
                keySize = size;
            }
        } catch (ReflectiveOperationException e) {
            throw new InvalidAlgorithmParameterException(e);
        }
        if (random != null) {
            this.random = random;
        }
    }

    @Override
    protected void engineInit(int keysize, SecureRandom random) {
        throw new IllegalStateException("A KeyGenParameterSpec is required");
    }

    @Override
    protected SecretKey engineGenerateKey() {
        if (alias == null) {
            throw new IllegalStateException("Not initialised");
        }
        byte[] bytes = new byte[keySize / 8];
        random.nextBytes(bytes);
        // This key's bytes stay readable through getEncoded, unlike AndroidKeyStore, whose secret
        // keys return null there.
        SecretKey key = new SecretKeySpec(bytes, "AES");
        InMemoryKeyStoreSpi.put(alias, key);
        return key;
    }
}
