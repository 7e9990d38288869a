/*
 * Loads the properties file as UTF-8 on every call and returns one key's value.
 */
package com.quavoto.plugin.helper;

import android.content.Context;

import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

/** Reads the app's own settings from assets/config.properties. */
public class PropertyHelper {
    public static String readConfig(Context context, String key, String defaultValue) {
        Properties config = new Properties();
        try (InputStreamReader in = new InputStreamReader(context.getAssets().open("config.properties"), StandardCharsets.UTF_8)) {
            config.load(in);
        } catch (IOException e) {
            // A missing or unreadable file yields the default, the same as a missing key, so
            // callers cannot tell the two apart.
            return defaultValue;
        }
        return config.getProperty(key, defaultValue);
    }
}
