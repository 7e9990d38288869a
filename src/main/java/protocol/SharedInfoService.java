/*
 * Each getInstance call returns a new wrapper over the same shared_info preferences file.
 * Instances therefore share state through the file, not through fields.
 */
package protocol;

import android.content.Context;
import android.content.SharedPreferences;

/** Whether the player has agreed to the privacy agreement, kept in the app's SharedPreferences. */
public class SharedInfoService {
    private static final String KEY_AGREE_PROTOCOL = "isAgreeProtocol";
    private final SharedPreferences preferences;

    private SharedInfoService(Context context) {
        preferences = context.getSharedPreferences("shared_info", Context.MODE_PRIVATE);
    }

    public static SharedInfoService getInstance(Context context) {
        return new SharedInfoService(context);
    }

    public boolean getIsAgreeProtocol() {
        // False until set, so a first launch counts as not agreed.
        return preferences.getBoolean(KEY_AGREE_PROTOCOL, false);
    }

    public void setIsAgreeProtocol(boolean agree) {
        // apply writes to disk asynchronously, but later reads see the new value at once.
        preferences.edit().putBoolean(KEY_AGREE_PROTOCOL, agree).apply();
    }
}
