/*
 * Stores a few per-user settings in a private SQLite database, with one table per setting and a
 * single row whose kimlikno is '1'. Every getter and setter first calls ana_vt_olusumu, which
 * opens the database into the shared vtass field and creates the tables if needed, and then closes
 * it before returning. Each call is therefore a self-contained open, use and close cycle. Getters
 * insert the '1' row with default values when it is absent. Setters only update that row, so a
 * setter stores nothing until its matching getter has run once.
 */
package com.lanberel.kelimetris;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class YardimciSinifVT {

    /**
     * Holds the handle opened by the latest ana_vt_olusumu call; it is closed again at the end of
     * each public method, so it is not usable between calls.
     */
    SQLiteDatabase vtass;

    /**
     * Opens kelimetris_VT in private mode through the StatiklerSnf.KNTK_STATIK context. CREATE
     * TABLE IF NOT EXISTS makes repeated calls leave existing tables and rows untouched. Every
     * column is VARCHAR, so values are read back as strings.
     */
    public void ana_vt_olusumu(Context kn) {
        vtass = StatiklerSnf.KNTK_STATIK.openOrCreateDatabase("kelimetris_VT", Context.MODE_PRIVATE, null);
        vtass.execSQL("CREATE TABLE IF NOT EXISTS " + "girisyontemi_tbl (kimlikno VARCHAR,girisyontemi VARCHAR);");
        vtass.execSQL("CREATE TABLE IF NOT EXISTS " + "k_id_tbl (kimlikno VARCHAR,k_id VARCHAR);");
        vtass.execSQL("CREATE TABLE IF NOT EXISTS " + "fb_tbl (kimlikno VARCHAR,fb_id VARCHAR);");
        vtass.execSQL("CREATE TABLE IF NOT EXISTS " + "ka_sifre_tbl (kimlikno VARCHAR,ka VARCHAR,sifre VARCHAR);");
        vtass.execSQL("CREATE TABLE IF NOT EXISTS " + "demo_tbl (kimlikno VARCHAR,a1 VARCHAR,a2 VARCHAR,a3 VARCHAR,a4 VARCHAR,a5 VARCHAR);");
    }

    /**
     * Returns {ka, sifre} from row '1'. If that row is missing, it inserts it with empty strings
     * and returns {"", ""}, which gives setKadiSifreVT a row to update.
     */
    public String[] getKadiSifreVt(Context kn) {
        ana_vt_olusumu(kn);
        Cursor imlec = vtass.rawQuery("SELECT * FROM ka_sifre_tbl WHERE kimlikno='1'", null);
        // moveToFirst returns false when there is no '1' row; if several exist, only the first is
        // read.
        if (imlec.moveToFirst()) {
            String ka = imlec.getString(imlec.getColumnIndexOrThrow("ka"));
            String sifre = imlec.getString(imlec.getColumnIndexOrThrow("sifre"));
            String[] dizi = {ka, sifre};
            try {
                imlec.close();
            } catch (Exception e) {}
            try {
                vtass.close();
            } catch (Exception e) {}
            return dizi;
        } else {
            // The seeded empty values match the default returned just below, so the first and
            // later calls agree.
            vtass.execSQL("INSERT INTO ka_sifre_tbl VALUES('1','','');");
            try {
                imlec.close();
            } catch (Exception e) {}
            try {
                vtass.close();
            } catch (Exception e) {}
            return new String[]{"", ""};
        }
    }

    /**
     * Overwrites ka and sifre in row '1'. If getKadiSifreVt has never seeded the row, the update
     * matches nothing and the values are lost.
     */
    public void setKadiSifreVT(Context kn, String ka, String sifre) {
        ana_vt_olusumu(kn);
        ContentValues cv = new ContentValues();
        cv.put("kimlikno", "1");cv.put("ka", ka);cv.put("sifre", sifre);
        vtass.update("ka_sifre_tbl", cv, "kimlikno = ?; ", new String[]{"1"});
        try {
            vtass.close();
        } catch (Exception e) {}
    }

    /**
     * Same pattern with one column. A missing row is seeded with '0', and "0" is returned, so a
     * fresh install reads "0".
     */
    public String getGirisYontemiVt(Context kn) {
        ana_vt_olusumu(kn);
        Cursor imlec = vtass.rawQuery("SELECT * FROM girisyontemi_tbl WHERE kimlikno='1'", null);
        if (imlec.moveToFirst()) {
            String gy = imlec.getString(imlec.getColumnIndexOrThrow("girisyontemi"));
            try {
                imlec.close();
            } catch (Exception e) {}
            try {
                vtass.close();
            } catch (Exception e) {}
            return gy;
        } else {
            // Stores the same "0" that is returned, so the next call reads it back from the table.
            vtass.execSQL("INSERT INTO girisyontemi_tbl VALUES('1','0');");
            try {
                imlec.close();
            } catch (Exception e) {}
            try {
                vtass.close();
            } catch (Exception e) {}
            return "0";
        }
    }

    /**
     * Falls back to StatiklerSnf.KNTK_STATIK when kn is null, so callers without a context can
     * still save the value.
     */
    public void setGirisYontemiVT(Context kn, String gy) {
        if (kn == null) {
            ana_vt_olusumu(StatiklerSnf.KNTK_STATIK);
        } else {
            ana_vt_olusumu(kn);
        }
        ContentValues cv = new ContentValues();
        cv.put("kimlikno", "1");cv.put("girisyontemi", gy);
        // Only updates an existing row; if getGirisYontemiVt has not run yet, nothing is written.
        vtass.update("girisyontemi_tbl", cv, "kimlikno = ?; ", new String[]{"1"});
        try {
            vtass.close();
        } catch (Exception e) {}
    }

    /**
     * Returns a1 to a5 in column order. A missing row is seeded with five empty strings, and an
     * array of five "" is returned.
     */
    public String[] getDemoVt(Context kn) {
        ana_vt_olusumu(kn);
        Cursor imlec = vtass.rawQuery("SELECT * FROM demo_tbl WHERE kimlikno='1'", null);
        if (imlec.moveToFirst()) {
            String a1 = imlec.getString(imlec.getColumnIndexOrThrow("a1"));
            String a2 = imlec.getString(imlec.getColumnIndexOrThrow("a2"));
            String a3 = imlec.getString(imlec.getColumnIndexOrThrow("a3"));
            String a4 = imlec.getString(imlec.getColumnIndexOrThrow("a4"));
            String a5 = imlec.getString(imlec.getColumnIndexOrThrow("a5"));
            String[] dizi = {a1, a2, a3, a4, a5};
            try {
                imlec.close();
            } catch (Exception e) {}
            try {
                vtass.close();
            } catch (Exception e) {}
            return dizi;
        } else {
            vtass.execSQL("INSERT INTO demo_tbl VALUES('1','','','','','');");
            try {
                imlec.close();
            } catch (Exception e) {}
            try {
                vtass.close();
            } catch (Exception e) {}
            return new String[]{"", "", "", "", ""};
        }
    }

    /**
     * Replaces all five columns in one update. Passing null for an argument stores NULL, which
     * getDemoVt then returns as null in that slot.
     */
    public void setDemoVT(Context kn, String a1, String a2, String a3, String a4, String a5) {
        ana_vt_olusumu(kn);
        ContentValues cv = new ContentValues();
        cv.put("kimlikno", "1");cv.put("a1", a1);
        cv.put("a2", a2);cv.put("a3", a3);cv.put("a4", a4);cv.put("a5", a5);
        vtass.update("demo_tbl", cv, "kimlikno = ?; ", new String[]{"1"});
        try {
            vtass.close();
        } catch (Exception e) {}
    }

    /**
     * Reads k_id from row '1'. A missing row is seeded with an empty id, and "" is returned.
     */
    public String getKullaniciIDVt(Context kn) {
        ana_vt_olusumu(kn);
        Cursor imlec = vtass.rawQuery("SELECT * FROM k_id_tbl WHERE kimlikno='1'", null);
        if (imlec.moveToFirst()) {
            String kid = imlec.getString(imlec.getColumnIndexOrThrow("k_id"));
            try {
                imlec.close();
            } catch (Exception e) {}
            try {
                vtass.close();
            } catch (Exception e) {}
            return kid;
        } else {
            vtass.execSQL("INSERT INTO k_id_tbl VALUES('1','');");
            try {
                imlec.close();
            } catch (Exception e) {}
            try {
                vtass.close();
            } catch (Exception e) {}
            return "";
        }
    }

    /**
     * Updates k_id in row '1' and relies on getKullaniciIDVt having created that row first.
     */
    public void setKullaniciIDVT(Context kn, String k_id) {
        ana_vt_olusumu(kn);
        ContentValues cv = new ContentValues();
        cv.put("kimlikno", "1");cv.put("k_id", k_id);
        vtass.update("k_id_tbl", cv, "kimlikno = ?; ", new String[]{"1"});
        try {
            vtass.close();
        } catch (Exception e) {}
    }

    /**
     * Reads fb_id from row '1' of fb_tbl. A missing row is seeded empty, and "" is returned.
     */
    public String getKullaniciFaceBookIdVt(Context kn) {
        ana_vt_olusumu(kn);
        Cursor imlec = vtass.rawQuery("SELECT * FROM fb_tbl WHERE kimlikno='1'", null);
        if (imlec.moveToFirst()) {
            String fbid = imlec.getString(imlec.getColumnIndexOrThrow("fb_id"));
            try {
                imlec.close();
            } catch (Exception e) {}
            try {
                vtass.close();
            } catch (Exception e) {}
            return fbid;
        } else {
            vtass.execSQL("INSERT INTO fb_tbl VALUES('1','');");
            try {
                imlec.close();
            } catch (Exception e) {}
            try {
                vtass.close();
            } catch (Exception e) {}
            return "";
        }
    }

    /**
     * Updates fb_id in row '1'. It writes nothing until getKullaniciFaceBookIdVt has seeded the
     * row.
     */
    public void setKullaniciFaceBookIDVT(Context kn, String fb_id) {
        ana_vt_olusumu(kn);
        ContentValues cv = new ContentValues();
        cv.put("kimlikno", "1");cv.put("fb_id", fb_id);
        vtass.update("fb_tbl", cv, "kimlikno = ?; ", new String[]{"1"});
        try {
            vtass.close();
        } catch (Exception e) {}
    }

}
