/*
 * Each key maps to a file named by the URL-encoded key. put writes that file, and get reads it
 * back, telling text from a serialized object by the first two bytes. Expiry is checked only on
 * read, which deletes both files once the time has passed. Every method that touches files is
 * synchronized on the instance, and the get and put aliases all go through get(String) and
 * put(String, Object).
 */
package cache;

import android.app.Application;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * App-wide key-value store kept in the app's files: one file per key under files/cache_manager.
 * Strings are stored as UTF-8 text, other values Java-serialized. A value put with a lifetime has
 * its expiry time (ms) in a "&lt;key file&gt;.expire" file next to it and reads as null after it.
 */
public class CacheManager {

    /**
     * Replaced by every init call; only the static synchronized methods assign it.
     */
    private static CacheManager instance;

    private final File dir;

    private CacheManager(Context context) {
        dir = new File(context.getFilesDir(), "cache_manager");
        // The result of mkdirs is ignored. If the folder is missing, later writes throw an
        // IOException that put only prints.
        dir.mkdirs();
    }

    public static synchronized void init(Application application) {
        // Always builds a new instance, even if one already exists.
        instance = new CacheManager(application);
    }

    public static synchronized CacheManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so the singleton does not hold an activity.
            instance = new CacheManager(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Needs init(Application) or getInstance(Context) to have run first.
     */
    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("CacheManager.init(Application) has not run");
        }
        return instance;
    }

    public static CacheManager get() {
        return getInstance();
    }

    public static CacheManager getDefault() {
        return getInstance();
    }

    /**
     * The stored value, or null when missing, expired or unreadable.
     */
    public synchronized Object get(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try {
            File expire = expireFile(key);
            // The expiry file holds epoch milliseconds as text, and a current time past it removes
            // both files. A malformed number throws NumberFormatException, which is caught below,
            // so the value reads as null but stays on disk.
            if (expire.exists() && System.currentTimeMillis() > Long.parseLong(new String(read(expire), "UTF-8"))) {
                remove(key);
                return null;
            }
            byte[] data = read(file);
            // Java serialization starts with 0xACED, which UTF-8 text never does.
            if (data.length > 1 && data[0] == (byte) 0xAC && data[1] == (byte) 0xED) {
                ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
                try {
                    return in.readObject();
                } finally {
                    in.close();
                }
            }
            // Any other data is decoded as UTF-8 text; an empty file gives an empty string.
            return new String(data, "UTF-8");
        } catch (IOException | ClassNotFoundException | NumberFormatException e) {
            // Read and decode errors give null, just like a missing key.
            return null;
        }
    }

    public Object getObject(String key) {
        return get(key);
    }

    public Object getAsObject(String key) {
        return get(key);
    }

    public String getString(String key) {
        Object value = get(key);
        // A serialized object comes back as its toString().
        return value == null ? null : value.toString();
    }

    public String getAsString(String key) {
        return getString(key);
    }

    public int getInt(String key, int defaultValue) {
        Object value = get(key);
        // An Integer stored as an object is returned as is; text is parsed, so "42" gives 42 and
        // "4x" gives defaultValue.
        if (value instanceof Integer) {
            return (Integer) value;
        }
        try {
            return value == null ? defaultValue : Integer.parseInt(value.toString());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        Object value = get(key);
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        // parseBoolean is true only for "true", ignoring case, so "yes" gives false rather than
        // the default.
        return value == null ? defaultValue : Boolean.parseBoolean(value.toString());
    }

    public byte[] getBytes(String key) {
        Object value = get(key);
        // Only a serialized byte array matches; a value stored as a String gives null.
        return value instanceof byte[] ? (byte[]) value : null;
    }

    /**
     * A String is written as text, anything else must be Serializable; null removes the key.
     */
    public synchronized void put(String key, Object value) {
        // The old expiry is removed first, so a plain put makes the value permanent.
        expireFile(key).delete();
        if (value == null) {
            file(key).delete();
            return;
        }
        try {
            if (value instanceof String) {
                write(file(key), ((String) value).getBytes("UTF-8"));
            } else {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                ObjectOutputStream out = new ObjectOutputStream(bytes);
                // A value that is not Serializable throws NotSerializableException, an
                // IOException. The error is printed, and the old value file stays in place.
                out.writeObject(value);
                out.close();
                write(file(key), bytes.toByteArray());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the value for the given number of seconds.
     */
    public synchronized void put(String key, String value, int seconds) {
        // put runs first and clears any old expiry, then the new expiry is written: 60 seconds at
        // time T stores T + 60000. Multiplying by 1000L widens to long, so large seconds values do
        // not overflow int.
        put(key, value);
        // A null value removed the key, so no expiry is written.
        if (value == null) {
            return;
        }
        try {
            write(expireFile(key), String.valueOf(System.currentTimeMillis() + seconds * 1000L).getBytes("UTF-8"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void putObject(String key, Serializable value) {
        put(key, value);
    }

    public synchronized void remove(String key) {
        file(key).delete();
        expireFile(key).delete();
    }

    private File file(String key) {
        try {
            // Encoding keeps a key such as "a/b" as the single file name "a%2Fb" inside dir.
            return new File(dir, URLEncoder.encode(key, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private File expireFile(String key) {
        return new File(file(key).getPath() + ".expire");
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }

    private static void write(File file, byte[] data) throws IOException {
        // FileOutputStream truncates, so each write replaces the whole file.
        OutputStream out = new FileOutputStream(file);
        try {
            out.write(data);
        } finally {
            out.close();
        }
    }
}
