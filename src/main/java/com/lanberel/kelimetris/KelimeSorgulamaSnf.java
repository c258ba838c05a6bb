/*
 * Holds the word dictionary as seventeen static arrays, one for each word length from 2 to 18,
 * shared by every instance and read directly by KelimeBulucu. The arrays come from string-array
 * resources and are sorted at load time by dizileriHazirla. kelimeGecerlimi calls dizileriHazirla
 * lazily on first use, then answers an exact-match lookup in the array for the word's length.
 * KelimeBulucu's prefix search depends on both the loading and the sorting, so kelimeGecerlimi or
 * dizileriHazirla must run before the arrays are read directly.
 */
package com.lanberel.kelimetris;

import android.content.Context;

import java.util.Arrays;

public class KelimeSorgulamaSnf {
    /**
     * harfDizi_n is the array searched for words of n letters; each array is null until
     * dizileriHazirla runs.
     */
    public static String[] harfDizi_2;
    public static String[] harfDizi_3;
    public static String[] harfDizi_4;
    public static String[] harfDizi_5;
    public static String[] harfDizi_6;
    public static String[] harfDizi_7;
    public static String[] harfDizi_8;
    public static String[] harfDizi_9;
    public static String[] harfDizi_10;
    public static String[] harfDizi_11;
    public static String[] harfDizi_12;
    public static String[] harfDizi_13;
    public static String[] harfDizi_14;
    public static String[] harfDizi_15;
    public static String[] harfDizi_16;
    public static String[] harfDizi_17;
    public static String[] harfDizi_18;


    /**
     * Every call reloads and re-sorts all seventeen arrays. The natural String order from
     * Arrays.sort is what the windowed search in KelimeBulucu.ustDiziHizliBak relies on.
     */
    public void dizileriHazirla(Context context){
        harfDizi_2 = context.getResources().getStringArray(R.array.harf2);
        harfDizi_3 = context.getResources().getStringArray(R.array.harf3);
        harfDizi_4 = context.getResources().getStringArray(R.array.harf4);
        harfDizi_5 = context.getResources().getStringArray(R.array.harf5);
        harfDizi_6 = context.getResources().getStringArray(R.array.harf6);
        harfDizi_7 = context.getResources().getStringArray(R.array.harf7);
        harfDizi_8 = context.getResources().getStringArray(R.array.harf8);
        harfDizi_9 = context.getResources().getStringArray(R.array.harf9);
        harfDizi_10 = context.getResources().getStringArray(R.array.harf10);
        harfDizi_11 = context.getResources().getStringArray(R.array.harf11);
        harfDizi_12 = context.getResources().getStringArray(R.array.harf12);
        harfDizi_13 = context.getResources().getStringArray(R.array.harf13);
        harfDizi_14 = context.getResources().getStringArray(R.array.harf14);
        harfDizi_15 = context.getResources().getStringArray(R.array.harf15);
        harfDizi_16 = context.getResources().getStringArray(R.array.harf16);
        harfDizi_17 = context.getResources().getStringArray(R.array.harf17);
        harfDizi_18 = context.getResources().getStringArray(R.array.harf18);

        Arrays.sort(harfDizi_2);
        Arrays.sort(harfDizi_3);
        Arrays.sort(harfDizi_4);
        Arrays.sort(harfDizi_5);
        Arrays.sort(harfDizi_6);
        Arrays.sort(harfDizi_7);
        Arrays.sort(harfDizi_8);
        Arrays.sort(harfDizi_9);
        Arrays.sort(harfDizi_10);
        Arrays.sort(harfDizi_11);
        Arrays.sort(harfDizi_12);
        Arrays.sort(harfDizi_13);
        Arrays.sort(harfDizi_14);
        Arrays.sort(harfDizi_15);
        Arrays.sort(harfDizi_16);
        Arrays.sort(harfDizi_17);
        Arrays.sort(harfDizi_18);
    }

    public boolean kelimeGecerlimi(String girilenKelime,Context context) {
        //eğer diziler hazır değilse diziyi hazırla
        if (harfDizi_18 == null || harfDizi_18.length < 1) dizileriHazirla(context);

        // Uses an exact match by linear scan of the array for the word's length; lengths outside 2
        // to 18 return false.
        switch (girilenKelime.length()) {
            case 18:
                return Arrays.asList(harfDizi_18).contains(girilenKelime);
            case 17:
                return Arrays.asList(harfDizi_17).contains(girilenKelime);
            case 16:
                return Arrays.asList(harfDizi_16).contains(girilenKelime);
            case 15:
                return Arrays.asList(harfDizi_15).contains(girilenKelime);
            case 14:
                return Arrays.asList(harfDizi_14).contains(girilenKelime);
            case 13:
                return Arrays.asList(harfDizi_13).contains(girilenKelime);
            case 12:
                return Arrays.asList(harfDizi_12).contains(girilenKelime);
            case 11:
                return Arrays.asList(harfDizi_11).contains(girilenKelime);
            case 10:
                return Arrays.asList(harfDizi_10).contains(girilenKelime);
            case 9:
                return Arrays.asList(harfDizi_9).contains(girilenKelime);
            case 8:
                return Arrays.asList(harfDizi_8).contains(girilenKelime);
            case 7:
                return Arrays.asList(harfDizi_7).contains(girilenKelime);
            case 6:
                return Arrays.asList(harfDizi_6).contains(girilenKelime);
            case 5:
                return Arrays.asList(harfDizi_5).contains(girilenKelime);
            case 4:
                return Arrays.asList(harfDizi_4).contains(girilenKelime);
            case 3:
                return Arrays.asList(harfDizi_3).contains(girilenKelime);
            case 2:
                return Arrays.asList(harfDizi_2).contains(girilenKelime);
        }
        return false;
    }

}
