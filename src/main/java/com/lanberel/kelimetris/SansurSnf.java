/*
 * Masks listed swear-word forms in a text when the user's censor setting is on, and returns the
 * text unchanged when it is off. sansurluMesaj fills the map, splits the text on single spaces and
 * strips a few punctuation marks from each word. Each stripped word is padded with a space on both
 * sides and looked up in lowercase. A match is replaced by its masked form and a miss keeps its
 * original spelling. The pieces are then joined so the spacing matches the input.
 */
package com.lanberel.kelimetris;

import android.content.Context;

import java.util.HashMap;
import java.util.Locale;

public class SansurSnf {

    /**
     * Every key and every value carries exactly one space at each end. Lookup depends on this
     * because the words are padded the same way, and the append step drops the trailing space.
     */
    private HashMap<String, String> sansurMap = new HashMap<>();

    /**
     * Runs on every filtered text. Putting the same keys again only overwrites them, so the map
     * does not grow.
     */
    private void sansurListesiHazirla() {
        sansurMap.put(" am ", " a* ");
        sansurMap.put(" amı ", " a*ı ");
        sansurMap.put(" amcık ", " a**ık ");
        sansurMap.put(" amcığı ", " a**ı*ı ");
        sansurMap.put(" amcığın ", " a**ı*n ");
        sansurMap.put(" amcığını ", " a**ı**ı ");
        sansurMap.put(" amcığının ", " a**ı**ın ");
        sansurMap.put(" yarak ", " y*r**k ");
        sansurMap.put(" yarrak ", " y*r***k ");
        sansurMap.put(" göt ", " gö* ");
        sansurMap.put(" götünü ", " g*****ü ");
        sansurMap.put(" götünün ", " g*****ü* ");
        sansurMap.put(" götümün ", " g*****ü* ");
        sansurMap.put(" götümü ", " g*****ü ");
        sansurMap.put(" götüme ", " g****e ");
        sansurMap.put(" götüne ", " g****e ");
        sansurMap.put(" sikerim ", " s*k***m ");
        sansurMap.put(" siktir ", " s*****r ");
        sansurMap.put(" sikmiş ", " s***m** ");
        sansurMap.put(" orospu ", " or***u ");
        sansurMap.put(" amını ", " a***ı ");
        sansurMap.put(" amına ", " a***a ");
        sansurMap.put(" sik ", " si* ");
        sansurMap.put(" sikin ", " s***n ");
        sansurMap.put(" amın ", " a**n ");
        sansurMap.put(" amının ", " a**n*n ");
        sansurMap.put(" sikimi ", " s*k**i ");
        sansurMap.put(" sikimin ", " s*k***n ");
        sansurMap.put(" yarağım ", " y*r****n ");
        sansurMap.put(" yarağımın ", " y*r****n ");
        sansurMap.put(" yarrağımın ", " y*r****n ");
        sansurMap.put(" yarağın ", " y*r***n ");
        sansurMap.put(" yarağının ", " y*r****n ");
        sansurMap.put(" yarrağının ", " y*r****n ");
        sansurMap.put(" yaraklı ", " y*r****ı ");
        sansurMap.put(" yarraklı ", " y*r****ı ");
        sansurMap.put(" yaraklık ", " y*r****k ");
        sansurMap.put(" yarraklık ", " y*r****k ");
        sansurMap.put(" sikmek ", " s**m*k ");
        sansurMap.put(" sikme ", " s*k*e ");
        sansurMap.put(" sikmemi ", " s*k*e*i ");
        sansurMap.put(" sikiş ", " s****ş ");
        sansurMap.put(" sikişme ", " s*k***e ");
        sansurMap.put(" sikişmek ", " s*k***ek ");
        sansurMap.put(" sikilme ", " s*k***e ");
        sansurMap.put(" sikilmek ", " s*k***ek ");
        sansurMap.put(" sikti ", " s***i ");
        sansurMap.put(" sikiyor ", " s***y*r ");
        sansurMap.put(" sikiyormu ", " s****r mu ");
        sansurMap.put(" sikişelim ", " s*k***l*m ");
        sansurMap.put(" siktiğim ", " s***t***m ");
        sansurMap.put(" siktiğin ", " s***t***n ");
        sansurMap.put(" sikik ", " s*ki* ");
        sansurMap.put(" sikim ", " s***m ");
        sansurMap.put(" sikeyim ", " s*k**m ");
        sansurMap.put(" sikeyimmi ", " s*k**m ");
        sansurMap.put(" sikem ", " s***m ");
        sansurMap.put(" domal ", " d****l ");
        sansurMap.put(" ibne ", " i**e ");
        sansurMap.put(" ibine ", " i**e ");
        sansurMap.put(" oruspu ", " o***s** ");
        sansurMap.put(" orospuluk ", " o***s** ");
        sansurMap.put(" oruspuluk ", " o***s** ");
    }

    /**
     * The text must not be null when filtering is on, since split is called on it directly.
     */
    public String sansurluMesaj(Context context, String mesaj) {
        // When this setting returns false, no splitting or lookup takes place.
        if (!new YardimciSnfGnl().default_sansur_oku(context))
            return mesaj;
        else {
            sansurListesiHazirla();
            // Splitting on single spaces with no limit keeps runs of spaces and the spaces at both
            // ends as empty words, so the spacing comes out as it went in.
            String[] sozcukler = mesaj.split(" ", -1);
            StringBuilder tmp = new StringBuilder();
            for (String sozcuk : sozcukler) {
                //sözcükleri noktalama işaretlerinden temizliyoruz
                String temiz_sozcuk = " " + sozcuk.replace(",", "").replace(";", "")
                        .replace("-", "").replace(".", "").replace("?", "").replace("!", "") + " ";
                //sözcük sözcük okuyoruz ve sansür kalıpları varsa değiştiriyoruz
                String degisti = sansurMap.get(temiz_sozcuk.toLowerCase(Locale.getDefault()));
                // A matched word is replaced by its lowercase masked form, without its punctuation.
                // An unmatched word is kept as it was written.
                if (degisti != null)
                    temiz_sozcuk = degisti;
                else
                    temiz_sozcuk = " " + sozcuk + " ";
                //sonucu yeni mesajımıza ekliyoruz; her sözcük önündeki tek boşlukla ekleniyor.
                tmp.append(temiz_sozcuk, 0, temiz_sozcuk.length() - 1);
            }
            // The first word's leading space is dropped. For example, "Selam, dünya!" stays
            // "Selam, dünya!".
            return tmp.substring(1);
        }
    }

}
