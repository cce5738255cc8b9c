// Stand-in for the push vendor's device registration: hands back a device token, a random id kept
// for this install.
package com.push;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DevicePush {
    public interface Callback {
        void onToken(String deviceToken);
    }

    public static void register(Context context, Callback callback) {
        SharedPreferences sp = context.getSharedPreferences("device_push", Context.MODE_PRIVATE);
        String token = sp.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            sp.edit().putString("token", token).apply();
        }
        callback.onToken(token);
    }
}
