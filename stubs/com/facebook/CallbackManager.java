// Stand-in for the Facebook SDK's CallbackManager: the Facebook sign-in service can't be reached here; it hands an
// activity result to the callback registered for its request code and claims no other.
package com.facebook;

import android.content.Intent;

import com.facebook.internal.CallbackManagerImpl;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        public static CallbackManager create() {
            return new CallbackManagerImpl();
        }
    }
}
