/*
 * Finds every dictionary word that can be traced through a 7x7 grid of 49 letters by moving to any
 * of the eight neighbouring cells without reusing a cell. kelimeleriBul prepares the edge lists
 * and seeds a depth-first search from each cell. kelimeAransin extends the word one neighbour at a
 * time, using bakilacakKutuGetir. It records words that KelimeSorgulamaSnf accepts, and recurses
 * only while a longer dictionary word starts with the current prefix. The current path lives in
 * the shared bakilanKutular and olusanSonKelime fields. mapSirala and ilkBesKelimeMetni order and
 * format scored words.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class KelimeBulucu {
    private final Context mContext;
    private final String[] harfler49;
    KelimeSorgulamaSnf klmsnf = new KelimeSorgulamaSnf();
    Set<String> bulunanKelimeListesi = new HashSet<String>();
    /**
     * Holds the path of cell indices for the word being built: slot k holds the cell of letter
     * k+1, and 999 marks an empty slot. Twenty slots are enough, because ust_dizilerdeVarmi
     * returns false at 18 letters, so the deepest write is slot 17.
     */
    int[] bakilanKutular=new int[20];
    /**
     * These edge lists are filled by kenarKutuListesiniHazirla; bakilacakKutuGetir uses them to
     * refuse moves that would leave the grid.
     */
    List<Integer> usttekikutularList=new ArrayList<>();
    List<Integer> sagdakikutularList=new ArrayList<>();
    List<Integer> alttakikutularList=new ArrayList<>();
    List<Integer> soldakikutularList=new ArrayList<>();
    /**
     * Holds the word at the current recursion level; its length limits how many path slots
     * dahaOnceBakilmamis inspects.
     */
    String olusanSonKelime="";
    public KelimeBulucu(Context context,String[] gelenharfler49) {
        harfler49=gelenharfler49;
        mContext=context;
    }


    /**
     * Each cell in turn seeds a search with its own letter. The set removes words reachable along
     * several paths, and the returned list follows the set's order rather than any ranking.
     */
    public List<String> kelimeleriBul() {
        kenarKutuListesiniHazirla();
        bulunanKelimeListesi.clear();
        for (int i = 0; i < harfler49.length ; i++) {
            dahaOnceBakilanKutularisifirla(0);
            bakilanKutular[0]=i;
            kelimeAransin(i,harfler49[i]);
        }
        return new ArrayList<>(bulunanKelimeListesi);
    }

    private void dahaOnceBakilanKutularisifirla(int baslangic){
        for (int i=0;i<20;i++) {
            if (i>=baslangic)bakilanKutular[i]=999;
        }
    }

    private void kelimeAransin(int ilkKutu, String gelenKelime) {
        olusanSonKelime=gelenKelime;

        for (int i = 0; i < 8; i++) {
            // Clears the slots from the current depth onward before each direction, so cells left
            // behind by a deeper branch are not counted as used.
            dahaOnceBakilanKutularisifirla(gelenKelime.length());
            int bakilanKutuDegeri=bakilacakKutuGetir(ilkKutu,i);
            if (bakilanKutuDegeri!=999){
                if (dahaOnceBakilmamis(bakilanKutuDegeri)){
                    bakilanKutular[gelenKelime.length()] =bakilanKutuDegeri;
                    String gidiyorKelime=gelenKelime+harfler49[bakilanKutuDegeri];
                    // kelimeGecerlimi runs before ust_dizilerdeVarmi, so the dictionary arrays are
                    // loaded before ustDiziHizliBak first reads them.
                    if (klmsnf.kelimeGecerlimi(gidiyorKelime,mContext)) bulunanKelimeListesi.add(gidiyorKelime);
                    // Prunes the search: it goes deeper only if some longer dictionary word starts
                    // with this prefix.
                    if (ust_dizilerdeVarmi(gidiyorKelime)) kelimeAransin(bakilanKutuDegeri,gidiyorKelime);
                    Log.i("kontrol" ,"ilk: "+ilkKutu+" deger: "+bakilanKutuDegeri+" klm: "+gelenKelime);
                }

            }
        }
    }
    /**
     * Approximate binary search over a sorted array. It starts at the middle and moves by a
     * halving step while the step exceeds 5, then scans from ten entries before to nine after for
     * an entry that starts with the word. Example: with 1000 entries it starts at 500 and moves by
     * 250, 125, 62, 31, 15, 7 and 3.
     */
    private boolean ustDiziHizliBak(String aranankelime,String[] dizi){
        int Array_length=dizi.length;

        int bolunenSayi = Array_length/2;
        int baslanacakIndis = bolunenSayi;
        while (bolunenSayi>5){
            bolunenSayi/=2;
            if (aranankelime.compareTo(dizi[baslanacakIndis])>0){
                baslanacakIndis+=bolunenSayi;
            }
            else if (aranankelime.compareTo(dizi[baslanacakIndis])<0){
                baslanacakIndis-=bolunenSayi;
            }
        }

        int temp = baslanacakIndis - 10;
        if(temp < 0) temp = 0;
        int bitecekIndis = baslanacakIndis + 10;
        if(bitecekIndis > dizi.length) bitecekIndis = dizi.length;
        for (int i = temp; i < bitecekIndis; i++) {
            // Prefix test: compares the word with the entry cut to the word's length.
            if(aranankelime.compareTo(dizi[i].substring(0,aranankelime.length()))==0)
                return true;
        }
        return false;
    }
    /**
     * The cases have no break, so a word of length n is tried against the arrays for lengths n+1
     * up to 18 and returns true at the first match. Empty words, and words of 18 or more letters,
     * return false.
     */
    private boolean ust_dizilerdeVarmi(String kelime) {
        switch (kelime.length()) {
            case 1:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_2)) return true;
            case 2:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_3)) return true;
            case 3:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_4)) return true;
            case 4:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_5)) return true;
            case 5:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_6)) return true;
            case 6:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_7)) return true;
            case 7:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_8)) return true;
            case 8:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_9)) return true;
            case 9:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_10)) return true;
            case 10:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_11)) return true;
            case 11:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_12)) return true;
            case 12:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_13)) return true;
            case 13:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_14)) return true;
            case 14:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_15)) return true;
            case 15:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_16)) return true;
            case 16:
                if (ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_17)) return true;
            case 17:
                return ustDiziHizliBak(kelime,KelimeSorgulamaSnf.harfDizi_18);
        }
        return false;
    }

    /**
     * Looks only at the slots for the current word's letters, so stale entries beyond that depth
     * are ignored.
     */
    private boolean dahaOnceBakilmamis(int bakilacakIndex){
        for (int i=0;i<olusanSonKelime.length();i++){
            if(bakilanKutular[i]==bakilacakIndex) return false;
        }

        return true;
    }
    /**
     * usttekikutularList gets 6, 13, ... 48; sagdakikutularList gets 48 down to 42;
     * alttakikutularList gets 0, 7, ... 42; soldakikutularList gets 0 to 6. Repeated calls append
     * the same values again, which leaves contains() results unchanged.
     */
    private void kenarKutuListesiniHazirla(){

        for (int i=0;i<7;i++){
            //ust kutular
            usttekikutularList.add((i+1)*7-1);
            //sagdakiler kutular
            sagdakikutularList.add(49-(i+1));
            //altaki  kutular
            alttakikutularList.add(7*i);
            //soldaki kutular
            soldakikutularList.add(i);
        }
    }

    /**
     * Directions 0 to 7 give offsets +1, +8, +7, +6, -1, -8, -7 and -6. A move returns 999 when
     * the cell is in an edge list that the offset would cross, or when the target is already on
     * the path. Example: from cell 12, direction 0 gives 13; from 13, which is in
     * usttekikutularList, it gives 999.
     */
    private int bakilacakKutuGetir(int kutuIndex, int yonIndex) {
        int bakilacakkutu=999;
        switch(yonIndex){
            case 0://sağaçadır
                if (usttekikutularList.contains(kutuIndex)==false) {//eğer üst klavyenin kutularından değilse
                    bakilacakkutu = kutuIndex + 1;
                    if (dahaOnceBakilmamis(bakilacakkutu)) return bakilacakkutu;
                }
                return 999;
            case 1://sağaltaçadır
                if (usttekikutularList.contains(kutuIndex)==false && sagdakikutularList.contains(kutuIndex)==false) {
                    bakilacakkutu = kutuIndex + 7 + 1;
                    if (dahaOnceBakilmamis(bakilacakkutu)) return bakilacakkutu;
                }
                return 999;
            case 2://altaaçadır
                if (kutuIndex==14){
                    Log.i("kontrol","14 geldi");
                }
                if (sagdakikutularList.contains(kutuIndex)==false) {
                        bakilacakkutu = kutuIndex + 7;
                    if (dahaOnceBakilmamis(bakilacakkutu)) return bakilacakkutu;
                }
                return 999;
            case 3://alaltaçadır
                if (alttakikutularList.contains(kutuIndex)==false && sagdakikutularList.contains(kutuIndex)==false) {
                    bakilacakkutu = kutuIndex + 7 - 1;
                    if (dahaOnceBakilmamis(bakilacakkutu)) return bakilacakkutu;
                }
                return 999;
            case 4://soladır
                if (alttakikutularList.contains(kutuIndex)==false) {
                    bakilacakkutu = kutuIndex - 1;
                    if (dahaOnceBakilmamis(bakilacakkutu)) return bakilacakkutu;
                }
                return 999;
            case 5://solüstdür
                if (soldakikutularList.contains(kutuIndex)==false && alttakikutularList.contains(kutuIndex)==false) {
                    bakilacakkutu = kutuIndex - 7 - 1;
                    if (dahaOnceBakilmamis(bakilacakkutu)) return bakilacakkutu;
                }
                return 999;
            case 6://üstdür
                if (soldakikutularList.contains(kutuIndex)==false) {
                    bakilacakkutu = kutuIndex - 7;
                    if (dahaOnceBakilmamis(bakilacakkutu)) return bakilacakkutu;
                }
                return 999;
            case 7://sağüstdür
                if (usttekikutularList.contains(kutuIndex)==false && soldakikutularList.contains(kutuIndex)==false) {
                    bakilacakkutu = kutuIndex - 7 + 1;
                    if (dahaOnceBakilmamis(bakilacakkutu)) return bakilacakkutu;
                }
                return 999;
        }
        return 999;
    }
    /**
     * Sorts entries by value, ascending when order is true and descending otherwise, then copies
     * them into a LinkedHashMap so that iteration keeps that order. Collections.sort is stable, so
     * equal values keep the input map's order.
     */
    public Map<String, Integer> mapSirala(Map<String, Integer> map, final boolean order)
    {
        //Collaction list convert to LinkedList-Map Entry
        List<Map.Entry<String, Integer>> list = new LinkedList<Map.Entry<String, Integer>>(map.entrySet());
        //Sorting the entries by value
        Collections.sort(list, new Comparator<Map.Entry<String, Integer>>()
        {
            @Override
            public int compare(Map.Entry<String, Integer> firstkey, Map.Entry<String, Integer> secondkey)
            {
                if (order)
                {
                    return firstkey.getValue().compareTo(secondkey.getValue());
                }
                else
                {
                    return secondkey.getValue().compareTo(firstkey.getValue());
                }
            }
        });

        //sorted list for Map entry
        Map<String, Integer> sorteddatavaluemap = new LinkedHashMap<String, Integer>();
        //load key values in sorted contain in LinkedHashap
        for (Map.Entry<String, Integer> data : list)
        {
            sorteddatavaluemap.put(data.getKey(), data.getValue());
        }
        return sorteddatavaluemap;
    }

    /**
     * The first five words of a map in its iteration order, one "word ( points )" per line, with
     * fewer lines when the map holds fewer words.
     */
    public String ilkBesKelimeMetni(Map<String, Integer> siraliKelimeler)
    {
        String metin = "";
        int sayac = 0;
        for (Map.Entry<String, Integer> kelime : siraliKelimeler.entrySet())
        {
            if (sayac == 5) break;
            // The post-increment adds a newline only before the second and later entries, so three
            // entries give three lines with no trailing newline.
            if (sayac++ > 0) metin += "\n";
            metin += kelime.getKey() + " ( " + kelime.getValue() + " )";
        }
        return metin;
    }

}
