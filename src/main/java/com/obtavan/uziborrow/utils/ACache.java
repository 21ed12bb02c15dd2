package com.obtavan.uziborrow.utils;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A key to value store of strings and Serializable objects, one file per key in the app's files,
 * so values outlive the process. An entry may carry a lifetime in seconds.
 */
public class ACache {
    private static Context appContext;
    private final File dir;

    /**
     * Called once at process start, before the first get().
     */
    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static ACache get() {
        return new ACache(new File(appContext.getFilesDir(), "ACache"));
    }

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    public void put(String key, String value) {
        put(key, (Serializable) value);
    }

    public void put(String key, Serializable value) {
        put(key, value, 0);
    }

    /**
     * A saveTime of 0 keeps the entry until it is removed or overwritten.
     */
    public void put(String key, Serializable value, int saveTime) {
        long expiry = saveTime > 0 ? System.currentTimeMillis() + saveTime * 1000L : 0;
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
            out.writeLong(expiry);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        Object value = getAsObject(key);
        return value instanceof String ? (String) value : null;
    }

    /**
     * Null when the key is absent or its lifetime has passed.
     */
    public Object getAsObject(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            long expiry = in.readLong();
            if (expiry != 0 && expiry < System.currentTimeMillis()) {
                remove(key);
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }
}
