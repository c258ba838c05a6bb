package com.lanberel.kelimetris;

/**
 * Metinde emoji olup olmadigini soyler; StringFormatter'in koda cevirdigi karakterlere bakar.
 */
public class EmojiUtils {

    public boolean containsEmoji(String metin) {
        if (metin == null) return false;
        for (int i = 0; i < metin.length(); ) {
            int kod = metin.codePointAt(i);
            if (StringFormatter.emojiMi(kod)) return true;
            i += Character.charCount(kod);
        }
        return false;
    }
}
