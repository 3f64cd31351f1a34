// Stand-in for Firebase Remote Config, which is not served here and whose server can't be had: a
// small working replacement whose "server" is the properties file that the system property
// remoteconfig.file names.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Properties;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private Properties activated = new Properties();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    /** Succeeds once the server's values are read and activated; fails when they can't be read. */
    public Task<Boolean> fetchAndActivate() {
        String file = System.getProperty("remoteconfig.file");
        if (file == null) {
            return Tasks.forException(new IOException("remoteconfig.file is not set"));
        }
        Properties fetched = new Properties();
        try (Reader reader = new FileReader(file)) {
            fetched.load(reader);
        } catch (IOException e) {
            return Tasks.forException(e);
        }
        activated = fetched;
        // Always true here, while Firebase gives false when the fetched values were already
        // active.
        return Tasks.forResult(true);
    }

    /** The activated value, 0 when the key is missing. */
    public long getLong(String key) {
        String value = activated.getProperty(key);
        return value == null ? 0 : Long.parseLong(value.trim());
    }
}
