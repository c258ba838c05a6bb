/*
 * Keeps one KimlikBilgileriSnf in a public static field shared process-wide.
 */
package com.lanberel.kelimetris;

public class AktifKullaniciKls {
    public static KimlikBilgileriSnf A_KULLANICI_BILGILERI;
}
