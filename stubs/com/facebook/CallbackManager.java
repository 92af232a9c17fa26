// Stand-in for the Facebook SDK's CallbackManager: the Facebook sign-in service can't be reached here (no login ever
// succeeds); it is handed activity results and claims none of them.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);
}
