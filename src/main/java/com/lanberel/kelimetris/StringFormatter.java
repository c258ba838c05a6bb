package com.lanberel.kelimetris;

/**
 * Emoji ile sunucuya giden duz kod metni arasinda cevirir. Emoji "&#xHEX&" olarak,
 * '&' isareti ise "&&" olarak yazilir; boylece kullanicinin yazdigi metin kodla karismaz ve
 * koduEmojiyeCevir(emojiyiKodaCevir(s)) her zaman s'yi verir. Kod bosluk icermez, SansurSnf onu
 * tek sozcuk olarak gorur: DM gelen mesaji once sansurler, sonra cevirir.
 */
public class StringFormatter {

    public static String emojiyiKodaCevir(String metin) {
        if (metin == null) return null;
        StringBuilder sonuc = new StringBuilder();
        for (int i = 0; i < metin.length(); ) {
            int kod = metin.codePointAt(i);
            if (kod == '&') {
                sonuc.append("&&");
            } else if (emojiMi(kod)) {
                sonuc.append("&#x").append(Integer.toHexString(kod).toUpperCase()).append('&');
            } else {
                sonuc.appendCodePoint(kod);
            }
            i += Character.charCount(kod);
        }
        return sonuc.toString();
    }

    public static String koduEmojiyeCevir(String metin) {
        if (metin == null) return null;
        StringBuilder sonuc = new StringBuilder();
        int i = 0;
        while (i < metin.length()) {
            char c = metin.charAt(i);
            if (c == '&') {
                if (metin.startsWith("&&", i)) {
                    sonuc.append('&');
                    i += 2;
                    continue;
                }
                int son = metin.indexOf('&', i + 1);
                if (metin.startsWith("&#x", i) && son > i + 3 && son <= i + 9) {
                    String hex = metin.substring(i + 3, son);
                    int kod = hex.matches("[1-9A-F][0-9A-F]*") ? Integer.parseInt(hex, 16) : -1;
                    if (kod <= Character.MAX_CODE_POINT && emojiMi(kod)) {
                        sonuc.appendCodePoint(kod);
                        i = son + 1;
                        continue;
                    }
                }
            }
            sonuc.append(c);
            i++;
        }
        return sonuc.toString();
    }

    /** Koda cevrilen karakterler: BMP disindakiler (4 baytlik) ve BMP'deki emoji bloklari. */
    static boolean emojiMi(int kod) {
        return kod >= 0x10000
                || (kod >= 0x2190 && kod <= 0x21FF)
                || (kod >= 0x2300 && kod <= 0x23FF)
                || (kod >= 0x25A0 && kod <= 0x27BF)
                || (kod >= 0x2900 && kod <= 0x297F)
                || (kod >= 0x2B00 && kod <= 0x2BFF)
                || kod == 0x200D || kod == 0x20E3 || kod == 0xFE0F
                || kod == 0x00A9 || kod == 0x00AE || kod == 0x203C || kod == 0x2049
                || kod == 0x2122 || kod == 0x2139 || kod == 0x3030 || kod == 0x303D
                || kod == 0x3297 || kod == 0x3299;
    }
}
