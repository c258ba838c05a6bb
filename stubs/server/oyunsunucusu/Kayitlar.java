// Stand-in game server: the records it keeps in memory (see OyunSunucusu).
package oyunsunucusu;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Kayitlar {
    private Kayitlar() {
    }

    static final class Hesap {
        String id, ad, sifre, tur, eposta = "", hakkinda = "", fcm = "", fbId = "", rzt = "0";
        int jeton = OyunSunucusu.BASLANGIC_JETONU;
        boolean tm, rklm, kapali, ekip, taslak;
        // sw1..sw7: MESAJLASMA_FAVORI, MESAJLASMA_DIGER, HEDIYELESME_FAVORI, HEDIYELESME_DIGER,
        // FOTOGRAFGOSTER_FAVORI, FOTOGRAFGOSTER_DIGER, SESEFEKTLERI
        boolean[] sw = {true, true, true, true, true, true, true};
        int[] bulmaca = new int[3];
        int vAktif, vJeton = 20, vTekrar;
        long sonSaatOdulu, sonHatirlatma, sonGiris, taslakZamani;
        LocalDate sonCark;
        Map<String, Long> favori = new LinkedHashMap<>(), engel = new LinkedHashMap<>();
    }

    static final class Hamle {
        int id, oyuncu, puan;
        String tur, yer, harf, yeni, tahta;
        long zaman;
    }

    static final class Mesaj {
        int id;
        String g, a, metin;
        long zaman;
        boolean okundu;
    }

    static final class Oyun {
        String id, ilkTahta, bt = "";
        String[] p = new String[2], oomd = {"1", "1"};
        int mp, sira, kazanan = -1;
        int[] puan = new int[2], gorulen = new int[2], hdy = new int[2], silinen = new int[2];
        int[][] joker = {{5, 5, 5, 5}, {5, 5, 5, 5}};
        boolean bitti;
        boolean[] gizli = new boolean[2];
        long basla, son, bitis;
        List<Hamle> hamleler = new ArrayList<>();
        List<Mesaj> mesajlar = new ArrayList<>();
    }

    static final class Oda {
        int id;
        String a, b;
        List<Mesaj> mesajlar = new ArrayList<>();
        Map<String, Integer> silinen = new HashMap<>();
        Set<String> gizli = new HashSet<>();
    }

    static final class Davet {
        int id, mp, os;
        String kimden, kime;
        long zaman;
    }

    static final class RastgeleIstek {
        String k;
        List<Integer> zmn;
        int os;
    }

    static final class Sikayet {
        String eden, edilen, tur;
        long zaman;
        boolean acik = true;
    }

    static final class Goruntuleme {
        int id;
        String kim, kimi;
        long zaman;
    }

    static final class Bildirim {
        int id;
        String k, baslik, metin;
        long zaman;
        boolean goruldu;
    }

    static final class GunlukOyun {
        int id, kullanilan, puan, hamle;
        String k, tahta;
        LocalDate gun;
        int[] joker = {5, 5, 5, 5};
        boolean bitti;
    }
}
