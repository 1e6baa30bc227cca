// Stand-in for Tencent MMKV (native-only): each mmapID is a SharedPreferences file; Parcelables are kept as Base64 of their marshalled Parcel.
package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

public class MMKV {
    private static Context appContext;
    private final SharedPreferences sp;

    private MMKV(String mmapID) {
        if (appContext == null) throw new IllegalStateException("You should Call MMKV.initialize() first.");
        sp = appContext.getSharedPreferences(mmapID, Context.MODE_PRIVATE);
    }

    public static String initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return appContext.getFilesDir().getAbsolutePath() + "/mmkv";
    }

    public static MMKV defaultMMKV() { return new MMKV("mmkv.default"); }

    public static MMKV mmkvWithID(String mmapID) { return new MMKV(mmapID); }

    /**
     * Writes with commit(), which blocks until the SharedPreferences file is on disk and returns
     * false if that write fails. MMKV writes into its memory-mapped file instead.
     */
    public boolean encode(String key, Parcelable value) {
        if (value == null) { removeValueForKey(key); return true; }
        Parcel p = Parcel.obtain();
        try {
            value.writeToParcel(p, 0);
            return sp.edit().putString(key, Base64.encodeToString(p.marshall(), Base64.NO_WRAP)).commit();
        } finally { p.recycle(); }
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        String s = sp.getString(key, null);
        if (s == null || tClass == null) return null;
        Parcel p = Parcel.obtain();
        try {
            byte[] bytes = Base64.decode(s, Base64.NO_WRAP);
            p.unmarshall(bytes, 0, bytes.length);
            p.setDataPosition(0);
            return ((Parcelable.Creator<T>) tClass.getField("CREATOR").get(null)).createFromParcel(p);
        } catch (Exception e) {
            return null;
        } finally { p.recycle(); }
    }

    public String getString(String key, String defValue) { return sp.getString(key, defValue); }
    /**
     * A key stored as another type throws ClassCastException here, because SharedPreferences
     * checks types. MMKV's getters do not throw for that.
     */
    public int getInt(String key, int defValue) { return sp.getInt(key, defValue); }
    public long getLong(String key, long defValue) { return sp.getLong(key, defValue); }
    public boolean getBoolean(String key, boolean defValue) { return sp.getBoolean(key, defValue); }

    // Writes take effect at once, as in MMKV; apply() is then a no-op.
    public MMKV putString(String key, String value) { sp.edit().putString(key, value).apply(); return this; }
    public MMKV putInt(String key, int value) { sp.edit().putInt(key, value).apply(); return this; }
    public MMKV putLong(String key, long value) { sp.edit().putLong(key, value).apply(); return this; }
    public MMKV putBoolean(String key, boolean value) { sp.edit().putBoolean(key, value).apply(); return this; }
    public void apply() { }

    public void removeValueForKey(String key) { sp.edit().remove(key).apply(); }
    public void clearAll() { sp.edit().clear().apply(); }
}
