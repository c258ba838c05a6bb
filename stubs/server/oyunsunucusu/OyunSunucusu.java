// Stands in for the game's server. It is not rebuilt: a plain stand-in that keeps all state in memory
// so the app can run under Robolectric. POST /service1.svc/<name> is answered by the method of this
// class with that name and signature Object name(Map<String, String>): a String reply goes out as a
// JSON string literal, a List or Map as raw JSON. Pictures are served by GET under a_profiller/,
// a_mesajlar/ (uploads), a_rozetler/ and a_ifadeler/ (plain placeholders). It sends no push messages.
package oyunsunucusu;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import oyunsunucusu.Kayitlar.Bildirim;
import oyunsunucusu.Kayitlar.Davet;
import oyunsunucusu.Kayitlar.GunlukOyun;
import oyunsunucusu.Kayitlar.Goruntuleme;
import oyunsunucusu.Kayitlar.Hamle;
import oyunsunucusu.Kayitlar.Hesap;
import oyunsunucusu.Kayitlar.Mesaj;
import oyunsunucusu.Kayitlar.Oda;
import oyunsunucusu.Kayitlar.Oyun;
import oyunsunucusu.Kayitlar.RastgeleIstek;
import oyunsunucusu.Kayitlar.Sikayet;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.TreeSet;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;

public class OyunSunucusu {
    static final int BASLANGIC_JETONU = 100;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Locale TR = new Locale("tr", "TR");
    private static final ZoneId BOLGE = ZoneId.systemDefault();
    // Drawn from for boards and refills: the 29 letters, weighted roughly as in Turkish text.
    private static final String HAVUZ = "AAAAAAAAAAAEEEEEEEEEİİİİİİİİKKKKKKLLLLLLRRRRRRNNNNNNTTTTTIIIIIMMMMUUUUYYYYSSSSDDDDOOOBBBŞŞZZZGGÇÇÜÜHHCCVPÖFĞJ";
    // A duel ends by points after this many word or pass moves (both players together).
    private static final int TUR_SAYISI = 20;
    private static final int SINIR_NORMAL = 10, SINIR_TAM = 50;
    private static final String[][] BULMACALAR = {
            {"KAR", "GÖL", "DAĞ", "ÇAY", "BAL", "SÜT", "TAŞ", "YAZ", "YOL", "GÜL", "KUM", "TUZ", "TOP", "KUŞ", "NAR", "ÇÖP", "AYI"},
            {"ELMA", "MASA", "KAPI", "OKUL", "KEDİ", "KUZU", "DERE", "FARE", "ERİK", "AYVA"},
            {"AĞAÇ", "KÖŞE", "ŞİŞE", "ÜZÜM", "ÖĞÜN", "ÖLÇÜ", "İĞNE", "GÜÇ", "ÇÖL", "GÖÇ", "ÇIĞ"}};
    private static final int[][] BULMACA_JOKER = {{3, 3, 2}, {2, 2, 1}, {1, 1, 0}};

    private HttpServer sunucu;
    private ExecutorService yurutucu;
    private final Random rnd = new Random();

    private final Map<String, Hesap> hesaplar = new LinkedHashMap<>();
    private final Map<String, Oyun> oyunlar = new LinkedHashMap<>();
    private final List<Davet> davetler = new ArrayList<>();
    private final List<RastgeleIstek> rastgele = new ArrayList<>();
    private final List<Oda> odalar = new ArrayList<>();
    private final List<Sikayet> sikayetler = new ArrayList<>();
    private final List<Goruntuleme> goruntulemeler = new ArrayList<>();
    private final List<Bildirim> bildirimler = new ArrayList<>();
    private final List<Map<String, String>> haberler = new ArrayList<>();
    private final List<GunlukOyun> gunlukOyunlar = new ArrayList<>();
    private final Map<String, String> onerilenKelimeler = new LinkedHashMap<>();
    private final Map<String, byte[]> resimler = new HashMap<>();
    private int oyunSayac = 100000, sayac;

    private OyunSunucusu() {
        haberler.add(satir("h_id", String.valueOf(++sayac), "baslik", "Hoş geldiniz", "ikon", "",
                "tarih", tarih(simdi()), "metin", "Duyurular bu bölümde yayımlanır.", "linkbaslik", "", "link", ""));
    }

    public static OyunSunucusu baslat(int port) {
        OyunSunucusu s = new OyunSunucusu();
        try {
            s.sunucu = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        s.yurutucu = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "oyunsunucusu");
            t.setDaemon(true);
            return t;
        });
        s.sunucu.setExecutor(s.yurutucu);
        s.sunucu.createContext("/", s::isle);
        s.sunucu.start();
        return s;
    }

    public String adres() {
        return "http://127.0.0.1:" + sunucu.getAddress().getPort() + "/";
    }

    public void durdur() {
        sunucu.stop(0);
        yurutucu.shutdownNow();
    }

    // ---------------------------------------------------------------- transport

    private void isle(HttpExchange ex) throws IOException {
        String yol = ex.getRequestURI().getPath();
        byte[] govde = ex.getRequestBody().readAllBytes();
        byte[] cevap;
        int kod = 200;
        String tur = "application/json; charset=utf-8";
        synchronized (this) {
            if (yol.startsWith("/service1.svc/")) {
                cevap = servis(yol.substring("/service1.svc/".length()), govde).getBytes(StandardCharsets.UTF_8);
            } else {
                cevap = resimler.computeIfAbsent(yol.substring(1), OyunSunucusu::yerTutucu);
                tur = "image/png";
                if (cevap == null) {
                    cevap = new byte[0];
                    kod = 404;
                }
            }
        }
        ex.getResponseHeaders().set("Content-Type", tur);
        ex.sendResponseHeaders(kod, cevap.length == 0 ? -1 : cevap.length);
        if (cevap.length > 0) ex.getResponseBody().write(cevap);
        ex.close();
    }

    // A badge (a_rozetler/r_N.png) or gift (a_ifadeler/if_N.png) picture: a plain disc whose colour follows from N.
    private static byte[] yerTutucu(String yol) {
        Matcher e = Pattern.compile("a_(rozetler/r|ifadeler/if)_(\\d{1,4})\\.png").matcher(yol);
        if (!e.matches()) return null;
        BufferedImage resim = new BufferedImage(48, 48, BufferedImage.TYPE_INT_ARGB);
        int renk = Color.HSBtoRGB(Integer.parseInt(e.group(2)) * 0.618f % 1, 0.75f, 0.85f);
        for (int x = 0; x < 48; x++) for (int y = 0; y < 48; y++) if ((x - 23.5) * (x - 23.5) + (y - 23.5) * (y - 23.5) < 576) resim.setRGB(x, y, renk);
        ByteArrayOutputStream cikti = new ByteArrayOutputStream();
        try {
            ImageIO.write(resim, "png", cikti);
        } catch (IOException ex) {
            throw new IllegalStateException(ex);
        }
        return cikti.toByteArray();
    }

    private String servis(String ad, byte[] govde) {
        Object sonuc;
        try {
            zamanAsimlari();
            if (ad.equals("resimyukle") || ad.equals("resimyuklemesaj")) {
                Map<String, byte[]> parcalar = parcalar(govde);
                Map<String, String> m = new HashMap<>();
                parcalar.forEach((k, v) -> m.put(k, new String(v, StandardCharsets.UTF_8)));
                sonuc = ad.equals("resimyukle") ? resimyukle(m, parcalar.get("file")) : resimyuklemesaj(m, parcalar.get("file"));
            } else {
                Method y = null;
                try {
                    y = OyunSunucusu.class.getDeclaredMethod(ad, Map.class);
                } catch (NoSuchMethodException e) {
                    // unknown path
                }
                sonuc = y == null || y.getReturnType() != Object.class ? "0" : y.invoke(this, istek(govde));
            }
        } catch (Exception e) {
            e.printStackTrace();
            sonuc = "0";
        }
        return sonuc instanceof String ? GSON.toJson((String) sonuc) : GSON.toJson(sonuc);
    }

    private static Map<String, String> istek(byte[] govde) {
        Map<String, String> m = new HashMap<>();
        Map<String, Object> ham = GSON.fromJson(new String(govde, StandardCharsets.UTF_8),
                new TypeToken<Map<String, Object>>() { }.getType());
        if (ham != null) ham.forEach((k, v) -> { if (v != null) m.put(k, String.valueOf(v)); });
        return m;
    }

    // multipart/form-data: the boundary is the body's first line.
    private static Map<String, byte[]> parcalar(byte[] govde) {
        Map<String, byte[]> m = new HashMap<>();
        String s = new String(govde, StandardCharsets.ISO_8859_1);
        int satirSonu = s.indexOf("\r\n");
        if (satirSonu < 0) return m;
        Pattern adKalibi = Pattern.compile("name=\"([^\"]*)\"");
        for (String parca : s.split(Pattern.quote(s.substring(0, satirSonu)))) {
            int bas = parca.indexOf("\r\n\r\n");
            if (bas < 0) continue;
            Matcher ad = adKalibi.matcher(parca.substring(0, bas));
            if (!ad.find()) continue;
            String veri = parca.substring(bas + 4);
            if (veri.endsWith("\r\n")) veri = veri.substring(0, veri.length() - 2);
            m.put(ad.group(1), veri.getBytes(StandardCharsets.ISO_8859_1));
        }
        return m;
    }

    // ---------------------------------------------------------------- helpers

    private static String p(Map<String, String> m, String k) {
        String v = m.get(k);
        return v == null ? "" : v;
    }

    private static int sayi(String s, int varsayilan) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return varsayilan;
        }
    }

    private static Map<String, String> satir(String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        return m;
    }

    // A row of RETD_DevamEdenBitenOyunBilgileri with every key present.
    private static Map<String, String> oyunSatiri(String... kv) {
        Map<String, String> m = satir("sira", "", "k_adi", "", "oyun_zamani", "", "oyun_id", "", "sirakimde", "0", "ab", "",
                "shz", "", "pdb", "0", "pdr", "0", "kazanan", "0", "bt", "", "r_id", "", "mp", "0", "msj_varmi", "0", "r_fb_id", "");
        m.putAll(satir(kv));
        return m;
    }

    private static String servisSonucu(String gorev, boolean basarili, String mesaj, Object veri) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("GorevAdi", gorev);
        m.put("Basarili", basarili);
        m.put("Mesaj", mesaj);
        m.put("GorevTuruGiden", false);
        m.put("Veri", veri);
        return GSON.toJson(m);
    }

    // Tests may move the server's clock forward by this many milliseconds.
    public static volatile long ileri;

    private static long simdi() {
        return System.currentTimeMillis() + ileri;
    }

    private static LocalDate gun(long t) {
        return Instant.ofEpochMilli(t).atZone(BOLGE).toLocalDate();
    }

    private static String bicim(long t, String kalip) {
        return DateTimeFormatter.ofPattern(kalip).format(Instant.ofEpochMilli(t).atZone(BOLGE));
    }

    private static String tarih(long t) {
        return bicim(t, "dd.MM.yyyy HH:mm");
    }

    private static String saat(long t) {
        return gun(t).equals(LocalDate.now(BOLGE)) ? bicim(t, "HH:mm") : bicim(t, "dd.MM.yyyy");
    }

    private String harfler(Random r, int n) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < n; i++) b.append(HAVUZ.charAt(r.nextInt(HAVUZ.length())));
        return b.toString();
    }

    private static String temizFcm(String fcm) {
        return fcm.equals("null") ? "" : fcm.trim();
    }

    private Hesap h(String id) {
        Hesap h = hesaplar.get(id);
        return h == null || h.kapali ? null : h;
    }

    private Hesap adla(String ad) {
        for (Hesap h : hesaplar.values()) if (h.ad.equalsIgnoreCase(ad.trim())) return h;
        return null;
    }

    private Hesap epostayla(String ep) {
        for (Hesap h : hesaplar.values()) if (!ep.isEmpty() && h.eposta.equalsIgnoreCase(ep.trim())) return h;
        return null;
    }

    private static boolean epostaGecerli(String ep) {
        return ep.length() <= 36 && ep.matches("[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}");
    }

    private boolean moderator(Hesap h) {
        // Settings are read per request: the server is shared by every test in the JVM.
        return h != null && Arrays.stream(System.getProperty("oyunsunucusu.moderatorler", "").split(","))
                .anyMatch(a -> !a.trim().isEmpty() && a.trim().equalsIgnoreCase(h.ad));
    }

    private boolean kodDogru(Map<String, String> m) {
        String guvenlikKodu = System.getProperty("oyunsunucusu.guvenlikkodu", "");
        return !guvenlikKodu.isEmpty() && guvenlikKodu.equals(p(m, "kod"));
    }

    private static boolean engelli(Hesap a, Hesap b) {
        return a.engel.containsKey(b.id) || b.engel.containsKey(a.id);
    }

    // The picture id another player may see, by the owner's FOTOGRAFGOSTER switches.
    private static String fotograf(Hesap sahip, Hesap bakan) {
        if (sahip.fbId.isEmpty() || sahip == bakan) return sahip.fbId;
        boolean izin = bakan != null && sahip.favori.containsKey(bakan.id) ? sahip.sw[4] : sahip.sw[5];
        return izin ? sahip.fbId : "";
    }

    private void bildirim(String k, String baslik, String metin) {
        Bildirim b = new Bildirim();
        b.id = ++sayac;
        b.k = k;
        b.baslik = baslik;
        b.metin = metin;
        b.zaman = simdi();
        bildirimler.add(b);
    }

    private static String rastgeleSifre(Random r) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 6; i++) b.append("abcdefghijkmnprstuvyz23456789".charAt(r.nextInt(29)));
        return b.toString();
    }

    // ---------------------------------------------------------------- statistics

    private int[] duelloIstatistik(String k) {
        int toplam = 0, kazanilan = 0;
        for (Oyun o : oyunlar.values()) {
            int i = sirasi(o, k);
            if (i < 0 || !o.bitti) continue;
            toplam++;
            if (o.kazanan == i) kazanilan++;
        }
        return new int[]{toplam, kazanilan, toplam == 0 ? 0 : kazanilan * 100 / toplam};
    }

    private int toplamDuelloPuani(String k) {
        int t = 0;
        for (Oyun o : oyunlar.values()) {
            int i = sirasi(o, k);
            if (i >= 0) t += o.puan[i];
        }
        return t;
    }

    // Points of the games a player won that finished between the two days.
    private Map<String, Integer> kazananPuanlari(LocalDate ilk, LocalDate son) {
        Map<String, Integer> m = new LinkedHashMap<>();
        for (Oyun o : oyunlar.values()) {
            if (!o.bitti || o.kazanan < 0) continue;
            LocalDate g = gun(o.bitis);
            if (g.isBefore(ilk) || g.isAfter(son)) continue;
            m.merge(o.p[o.kazanan], o.puan[o.kazanan], Integer::sum);
        }
        return m;
    }

    // Daily game: a player's best score of each day, summed over the days.
    private Map<String, Integer> gunlukPuanlar(LocalDate ilk, LocalDate son) {
        Map<String, Map<LocalDate, Integer>> enIyi = new LinkedHashMap<>();
        for (GunlukOyun g : gunlukOyunlar) {
            if (g.gun.isBefore(ilk) || g.gun.isAfter(son)) continue;
            enIyi.computeIfAbsent(g.k, x -> new HashMap<>()).merge(g.gun, g.puan, Math::max);
        }
        Map<String, Integer> m = new LinkedHashMap<>();
        enIyi.forEach((k, gunler) -> m.put(k, gunler.values().stream().mapToInt(Integer::intValue).sum()));
        return m;
    }

    // Medals of finished days: {gold, silver, bronze} per player.
    private Map<String, int[]> madalyalar() {
        Map<String, int[]> m = new HashMap<>();
        LocalDate bugun = LocalDate.now(BOLGE);
        for (LocalDate g : new TreeSet<>(gunlukOyunlar.stream().map(x -> x.gun).filter(x -> x.isBefore(bugun)).toList())) {
            List<Map.Entry<String, Integer>> sira = sirala(gunlukPuanlar(g, g));
            for (int i = 0; i < Math.min(3, sira.size()); i++) m.computeIfAbsent(sira.get(i).getKey(), x -> new int[3])[i]++;
        }
        return m;
    }

    private static List<Map.Entry<String, Integer>> sirala(Map<String, Integer> puanlar) {
        List<Map.Entry<String, Integer>> l = new ArrayList<>(puanlar.entrySet());
        l.removeIf(e -> e.getValue() <= 0);
        l.sort(Map.Entry.<String, Integer>comparingByValue().reversed());
        return l;
    }

    private List<Map<String, String>> basariListesi(Map<String, Integer> puanlar, Hesap bakan) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sirala(puanlar)) {
            Hesap h = h(e.getKey());
            if (h == null || l.size() >= 100) continue;
            l.add(satir("sira", String.valueOf(l.size() + 1), "k_adi", h.ad, "puan", String.valueOf(e.getValue()),
                    "k_id", h.id, "fb_id", fotograf(h, bakan)));
        }
        return l;
    }

    private String rozetSeviyesi(Hesap h) {
        int toplam = duelloIstatistik(h.id)[0];
        return h.tm || toplam >= 200 ? "4" : toplam >= 50 ? "3" : toplam >= 10 ? "2" : "1";
    }

    // The identity record of the login replies; switches as JSON booleans or as "1"/"0".
    private Map<String, Object> kimlik(Hesap h, boolean mantiksal) {
        int[] d = duelloIstatistik(h.id);
        int[] md = madalyalar().getOrDefault(h.id, new int[3]);
        String puan = String.valueOf(toplamDuelloPuani(h.id));
        Map<String, Object> m = new LinkedHashMap<>(satir("K_ID", h.id, "K_ADI", h.ad, "K_SIFRE", h.sifre, "FB_ID", h.fbId,
                "K_EP", h.eposta, "HAKKINDA", h.hakkinda, "PUAN", puan, "skr", puan, "rzt", h.rzt, "GIRISYONTEMI", h.tur,
                "DUE_KAZANILAN", String.valueOf(d[1]), "DUE_TOPLAMOYUN", String.valueOf(d[0]), "DUE_BASARI", String.valueOf(d[2]),
                "MRKT_TM", h.tm ? "1" : "0", "MRKT_RKLM", h.rklm ? "1" : "0",
                "MUC_TOPLAMOYUN", String.valueOf(gunlukOyunlar.stream().filter(g -> g.k.equals(h.id)).count()),
                "ALTIN", String.valueOf(md[0]), "GUMUS", String.valueOf(md[1]), "BRONZ", String.valueOf(md[2]),
                "FCM_TOKEN", h.fcm.length() >= 16 ? h.fcm : "yer-tutucu-" + h.id.replace("-", "")));
        String[] adlar = {"MESAJLASMA_FAVORI", "MESAJLASMA_DIGER", "HEDIYELESME_FAVORI", "HEDIYELESME_DIGER",
                "FOTOGRAFGOSTER_FAVORI", "FOTOGRAFGOSTER_DIGER", "SESEFEKTLERI"};
        for (int i = 0; i < adlar.length; i++) m.put(adlar[i], mantiksal ? (Object) h.sw[i] : h.sw[i] ? "1" : "0");
        return m;
    }

    // A refused login: a 10-character K_ID, GIRISYONTEMI "0" and the reason in HAKKINDA.
    private Map<String, Object> girisReddi(String mesaj, boolean mantiksal) {
        Hesap h = new Hesap();
        h.id = "0000000000";
        h.ad = h.sifre = "";
        h.tur = "0";
        h.hakkinda = mesaj;
        return kimlik(h, mantiksal);
    }

    // ---------------------------------------------------------------- login, registration, settings

    private Hesap girisHesabi(Map<String, String> m) {
        if (p(m, "gt").startsWith("1;")) {
            String fcm = temizFcm(p(m, "fcm_token"));
            Hesap bulunan = null;
            for (Hesap h : hesaplar.values()) if (!fcm.isEmpty() && h.tur.equals("3") && h.fcm.equals(fcm)) bulunan = h;
            return bulunan;
        }
        Hesap h = adla(p(m, "k_adi"));
        return h != null && h.sifre.equals(p(m, "k_sifre")) ? h : null;
    }

    private Map<String, Object> giris(Map<String, String> m, boolean mantiksal) {
        Hesap h = girisHesabi(m);
        if (h == null) return girisReddi("Kullanıcı adı veya şifre hatalı.", mantiksal);
        if (h.kapali) return girisReddi("Bu hesap kapatıldı.", mantiksal);
        h.sonGiris = simdi();
        String fcm = temizFcm(p(m, "fcm_token"));
        if (!fcm.isEmpty()) h.fcm = fcm;
        return kimlik(h, mantiksal);
    }

    private Object gyp_rozetli_2023_1(Map<String, String> m) {
        Map<String, Object> u = giris(m, true);
        return servisSonucu("giris", !u.get("GIRISYONTEMI").equals("0"), "", List.of(u));
    }

    private Object gyp_rozetli(Map<String, String> m) {
        return List.of(giris(m, false));
    }

    private Object Yenikayit(Map<String, String> m) {
        String tur = p(m, "kayitturu"), fcm = temizFcm(p(m, "fcm_token")), ep = p(m, "e_posta").trim();
        if (tur.equals("2")) {
            if (!epostaGecerli(ep)) return List.of(satir("k_id", "0", "k_adi", "", "sifre", "", "sonuc", "Geçerli bir e-posta adresi yazın.", "tur", "0"));
            if (epostayla(ep) != null) return List.of(satir("k_id", "0", "k_adi", "", "sifre", "", "sonuc", "Bu e-posta adresi zaten kayıtlı.", "tur", "0"));
        } else if (tur.equals("3")) {
            for (Hesap h : hesaplar.values()) {
                if (!fcm.isEmpty() && !h.kapali && h.tur.equals("3") && h.fcm.equals(fcm)) {
                    return List.of(satir("k_id", "11", "k_adi", "", "sifre", "", "sonuc", "Bu cihazda bir deneme hesabı var.", "tur", "0"));
                }
            }
            ep = "";
        } else {
            return List.of(satir("k_id", "0", "k_adi", "", "sifre", "", "sonuc", "Geçersiz kayıt türü.", "tur", "0"));
        }
        Hesap h = new Hesap();
        h.id = UUID.randomUUID().toString();
        int n = 1000 + hesaplar.size();
        while (adla("oyuncu" + n) != null) n++;
        h.ad = "oyuncu" + n;
        h.sifre = rastgeleSifre(rnd);
        h.tur = tur;
        h.eposta = ep;
        h.fcm = fcm;
        hesaplar.put(h.id, h);
        bildirim(h.id, "Hoş geldin", "Hesabın açıldı. Kullanıcı adın: " + h.ad);
        return List.of(satir("k_id", h.id, "k_adi", h.ad, "sifre", h.sifre, "sonuc", "", "tur", tur));
    }

    private Object epostadankadi(Map<String, String> m) {
        Hesap h = epostayla(p(m, "eposta"));
        return h == null || h.kapali ? "" : h.ad;
    }

    private Object su(Map<String, String> m) {
        Hesap h = epostayla(p(m, "ep"));
        if (h == null || h.kapali) return "000";
        if (simdi() - h.sonHatirlatma < 10 * 60_000L) return "-1";
        h.sonHatirlatma = simdi();
        return "1";
    }

    private Object fcm_guncelle(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        if (h == null) return "0";
        h.fcm = temizFcm(p(m, "fcm"));
        return "1";
    }

    private Object epostaeslestir(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        String ep = p(m, "eposta").trim();
        if (h == null) return "0";
        if (!epostaGecerli(ep)) return "00";
        Hesap diger = epostayla(ep);
        if (diger != null && diger != h) return "000";
        h.eposta = ep;
        return "1";
    }

    private Object sifreeslestir(Map<String, String> m) {
        Hesap h = adla(p(m, "k_adi"));
        String yeni = p(m, "yenisifre");
        if (h == null || h.kapali || !h.sifre.equals(p(m, "eskisifre"))) return "000";
        if (yeni.length() < 5 || yeni.length() > 20 || !yeni.matches("[^\\s'\"\\\\*%]+")) return "00";
        h.sifre = yeni;
        return "1";
    }

    private Object ayarlariDegistir(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        if (h == null) return "false";
        for (int i = 0; i < 7; i++) h.sw[i] = p(m, "sw" + (i + 1)).equals("1");
        return "true";
    }

    private Object sw_ekip(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        if (h == null) return "0";
        if (p(m, "istek").equals("ver")) {
            h.ekip = p(m, "sw").equals("1");
            return "1";
        }
        return h.ekip ? "1" : "0";
    }

    private Object rzt_v1(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        if (h == null) return "-1";
        String seviye = rozetSeviyesi(h);
        if (!p(m, "islem").equals("ver")) return seviye;
        int n = sayi(p(m, "rzt"), -1), sinir = new int[]{30, 50, 80, 124}[Integer.parseInt(seviye) - 1];
        if (n < 0 || n >= sinir) return "-1";
        h.rzt = String.valueOf(n);
        return h.rzt;
    }

    private Object DegistirProfil(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        String ad = p(m, "k_adi_yeni").trim(), hakkinda = p(m, "hakkinda_yeni");
        String hata = h == null ? "Kullanıcı bulunamadı." : ad.length() < 4 || ad.length() > 14 || !ad.matches("[^\\s*%'\\\\]+")
                ? "Kullanıcı adı geçersiz." : adla(ad) != null && adla(ad) != h ? "Bu kullanıcı adı kullanılıyor."
                : hakkinda.trim().length() < 3 ? "Hakkında yazısı çok kısa." : null;
        if (hata != null) return List.of(satir("K_ADI_YENI", "0", "HAKKINDA_YENI", hata));
        h.ad = ad;
        h.hakkinda = hakkinda;
        return List.of(satir("K_ADI_YENI", h.ad, "HAKKINDA_YENI", h.hakkinda));
    }

    // ---------------------------------------------------------------- badges, notifications, news

    private Object sisbil(Map<String, String> m) {
        String k = p(m, "k_id");
        if (h(k) == null) return "-1";
        return bildirimler.stream().anyMatch(b -> b.k.equals(k) && !b.goruldu) ? "1" : "0";
    }

    private Object sisbillist(Map<String, String> m) {
        String k = p(m, "k_id");
        if (h(k) == null) return List.of(satir("bil_id", "-1", "baslik", "", "tarih", "", "goruldumu", "1"));
        List<Map<String, String>> l = new ArrayList<>();
        for (int i = bildirimler.size() - 1; i >= 0; i--) {
            Bildirim b = bildirimler.get(i);
            if (b.k.equals(k)) l.add(satir("bil_id", String.valueOf(b.id), "baslik", b.baslik, "tarih", tarih(b.zaman), "goruldumu", b.goruldu ? "1" : "0"));
        }
        return l;
    }

    private Object sisbildty(Map<String, String> m) {
        for (Bildirim b : bildirimler) {
            if (b.k.equals(p(m, "k_id")) && String.valueOf(b.id).equals(p(m, "bil_id"))) {
                b.goruldu = true;
                return b.metin;
            }
        }
        return "Bildirim bulunamadı.";
    }

    private Object hablist(Map<String, String> m) {
        if (h(p(m, "k_id")) == null) return List.of(satir("h_id", "-1", "baslik", "", "ikon", "", "tarih", "", "metin", "", "linkbaslik", "", "link", ""));
        List<Map<String, String>> l = new ArrayList<>(haberler);
        Collections.reverse(l);
        return l;
    }

    private Object habduy(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        if (h == null) return "-1";
        int sonHaber = sayi(haberler.get(haberler.size() - 1).get("h_id"), 0);
        boolean bakan = goruntulemeler.stream().anyMatch(g -> g.kimi.equals(h.id) && g.id > sayi(p(m, "sonpbid"), 0));
        boolean dm = false;
        for (Oda o : odalar) for (Mesaj x : o.mesajlar) if (x.a.equals(h.id) && !x.okundu) dm = true;
        return (sonHaber > sayi(p(m, "sonhid"), 0) ? "1" : "0") + ";" + (bakan ? "1" : "0") + ";" + (dm ? "1" : "0");
    }

    private Object d_bk(Map<String, String> m) {
        String k = p(m, "k_id");
        if (h(k) == null) return "";
        long sira = oyunlar.values().stream().filter(o -> !o.bitti && sirasi(o, k) == o.sira).count();
        long istek = davetler.stream().filter(d -> d.kime.equals(k)).count();
        return sira + "," + istek;
    }

    private Object prfl_inceleyicisi(Map<String, String> m) {
        return moderator(h(p(m, "k_id"))) ? "1" : "0";
    }

    // ---------------------------------------------------------------- other players

    private Object boba_2023_1(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id")), r = h(p(m, "rakip_k_id"));
        if (ben == null || r == null) return servisSonucu("boba", false, "Oyuncu bulunamadı.", List.of());
        if (ben != r) {
            Goruntuleme g = new Goruntuleme();
            g.id = ++sayac;
            g.kim = ben.id;
            g.kimi = r.id;
            g.zaman = simdi();
            goruntulemeler.add(g);
        }
        Map<String, Object> k = kimlik(r, false);
        return servisSonucu("boba", true, "", List.of(satir("rakip_k_id", r.id, "k_adi", r.ad, "DUE_TOPLAMOYUN", (String) k.get("DUE_TOPLAMOYUN"),
                "DUE_KAZANILAN", (String) k.get("DUE_KAZANILAN"), "DUE_BASARI", (String) k.get("DUE_BASARI"),
                "MUC_TOPLAMOYUN", (String) k.get("MUC_TOPLAMOYUN"), "ALTIN", (String) k.get("ALTIN"), "GUMUS", (String) k.get("GUMUS"),
                "BRONZ", (String) k.get("BRONZ"), "HAKKINDA", r.hakkinda, "FB_ID", fotograf(r, ben), "rzt", r.rzt,
                "skr", (String) k.get("skr"), "PUAN", (String) k.get("PUAN"), "istek_id", "", "sira", "", "istek_zamani", "")));
    }

    private Object favori_engel(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id")), r = adla(p(m, "rakip_adi"));
        String turu = p(m, "turu");
        if (ben == null || !(turu.equals("favori") || turu.equals("engel"))) return "0";
        if (r == null || r == ben) return "00";
        Map<String, Long> liste = turu.equals("favori") ? ben.favori : ben.engel;
        if (p(m, "islem").equals("cikar")) {
            liste.remove(r.id);
            return "1";
        }
        liste.put(r.id, simdi());
        (turu.equals("favori") ? ben.engel : ben.favori).remove(r.id);
        if (turu.equals("engel")) {
            davetler.removeIf(d -> d.kimden.equals(ben.id) && d.kime.equals(r.id) || d.kimden.equals(r.id) && d.kime.equals(ben.id));
        }
        return "1";
    }

    private Object favori_engel_listesi_v2(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id"));
        if (ben == null) return List.of(satir("istek_id", "0", "k_id", "", "k_adi", "", "zmn", "", "op", "", "trh", ""));
        List<Map<String, String>> l = new ArrayList<>();
        (p(m, "turu").equals("engel") ? ben.engel : ben.favori).forEach((k, t) -> {
            Hesap r = h(k);
            if (r != null) l.add(satir("istek_id", String.valueOf(l.size() + 1), "k_id", r.id, "k_adi", r.ad, "zmn", "", "op", "", "trh", tarih(t)));
        });
        return l;
    }

    private Object skyt(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id")), r = h(p(m, "r_id"));
        if (ben == null) return "0";
        if (r == null || r == ben) return "00";
        if (sikayetler.stream().anyMatch(s -> s.acik && s.eden.equals(ben.id) && s.edilen.equals(r.id))) return "2";
        if (sikayetler.stream().filter(s -> s.acik && s.eden.equals(ben.id)).count() >= 5) return "-1";
        Sikayet s = new Sikayet();
        s.eden = ben.id;
        s.edilen = r.id;
        s.tur = p(m, "turu");
        s.zaman = simdi();
        sikayetler.add(s);
        return "1";
    }

    private Object skytlist(Map<String, String> m) {
        if (!kodDogru(m)) return List.of(satir("ka", "Güvenlik kodu hatalı.", "ki", "-1", "hk", "", "ss", "0", "fi", "", "tur", ""));
        Map<String, List<Sikayet>> gruplar = new LinkedHashMap<>();
        for (Sikayet s : sikayetler) if (s.acik) gruplar.computeIfAbsent(s.edilen, x -> new ArrayList<>()).add(s);
        List<Map<String, String>> l = new ArrayList<>();
        gruplar.entrySet().stream().sorted(Comparator.comparingInt(e -> -e.getValue().size())).forEach(e -> {
            Hesap r = hesaplar.get(e.getKey());
            l.add(satir("ka", r.ad, "ki", r.id, "hk", r.hakkinda, "ss", String.valueOf(e.getValue().size()), "fi", r.fbId,
                    "tur", e.getValue().get(e.getValue().size() - 1).tur));
        });
        return l;
    }

    private Object skytmsjgtr_2023_1(Map<String, String> m) {
        if (!kodDogru(m)) return servisSonucu("skytmsjgtr", false, "Güvenlik kodu hatalı.", List.of());
        Hesap r = hesaplar.get(p(m, "k_id"));
        if (r == null) return servisSonucu("skytmsjgtr", false, "Kullanıcı bulunamadı.", List.of());
        List<Mesaj> hepsi = new ArrayList<>();
        for (Oyun o : oyunlar.values()) for (Mesaj x : o.mesajlar) if (x.g.equals(r.id)) hepsi.add(x);
        for (Oda o : odalar) for (Mesaj x : o.mesajlar) if (x.g.equals(r.id)) hepsi.add(x);
        hepsi.sort(Comparator.comparingInt(x -> x.id));
        List<Map<String, String>> l = new ArrayList<>();
        for (Mesaj x : hepsi) l.add(mesajSatiri(x));
        return servisSonucu("skytmsjgtr", true, "", l);
    }

    private Object skythspkapat(Map<String, String> m) {
        if (!kodDogru(m)) return "0";
        Hesap r = h(p(m, "k_id"));
        if (r == null) return "00";
        r.kapali = true;
        for (Oyun o : oyunlar.values()) {
            int i = sirasi(o, r.id);
            if (i >= 0 && !o.bitti) {
                hamleEkle(o, i, "hpe", "", "", "", tahtaGorunumu(o, i), 0);
                bitir(o, 1 - i, "PES");
            }
        }
        davetler.removeIf(d -> d.kimden.equals(r.id) || d.kime.equals(r.id));
        rastgele.removeIf(x -> x.k.equals(r.id));
        for (Sikayet s : sikayetler) {
            if (s.acik && s.edilen.equals(r.id)) {
                s.acik = false;
                bildirim(s.eden, "Şikayet sonucu", "Şikayet ettiğin " + r.ad + " adlı oyuncunun hesabı kapatıldı.");
            }
        }
        return "1";
    }

    private Object oner(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id"));
        if (ben == null) return List.of(satir("r_k_id", "-1", "r_k_adi", "", "r_fb_id", ""));
        List<Hesap> adaylar = new ArrayList<>();
        hesaplar.values().stream().filter(h -> !h.kapali && h != ben && !engelli(h, ben))
                .filter(h -> h.vAktif == 1 && h.vTekrar > 0 && h.jeton >= h.vJeton)
                .sorted(Comparator.comparingInt(h -> -h.vJeton)).forEach(h -> {
                    h.jeton -= h.vJeton;
                    h.vTekrar--;
                    adaylar.add(h);
                });
        hesaplar.values().stream().filter(h -> !h.kapali && h != ben && !engelli(h, ben) && !adaylar.contains(h))
                .sorted(Comparator.comparingLong(h -> -h.sonGiris)).forEach(adaylar::add);
        List<Map<String, String>> l = new ArrayList<>();
        for (Hesap h : adaylar.subList(0, Math.min(10, adaylar.size()))) l.add(satir("r_k_id", h.id, "r_k_adi", h.ad, "r_fb_id", fotograf(h, ben)));
        return l;
    }

    private Object oyuncuara(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id"));
        String klm = p(m, "klm").trim().toLowerCase(TR);
        List<Map<String, String>> l = new ArrayList<>();
        if (ben == null || klm.isEmpty()) return l;
        for (Hesap h : hesaplar.values()) {
            if (!h.kapali && h != ben && !h.engel.containsKey(ben.id) && h.ad.toLowerCase(TR).contains(klm)) {
                l.add(oyunSatiri("k_adi", h.ad, "r_id", h.id, "r_fb_id", fotograf(h, ben)));
            }
        }
        return l;
    }

    private Object vit_mev_dur(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        return h == null ? "0;20;0" : h.vAktif + ";" + h.vJeton + ";" + h.vTekrar;
    }

    private Object vit_mev_dur_kydt(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        if (h == null) return "Kullanıcı bulunamadı.";
        String[] d = p(m, "vtrnblg").replace("\"", "").split(";");
        int aktif = d.length > 2 ? sayi(d[0], -1) : -1, jeton = d.length > 2 ? sayi(d[1], -1) : -1, tekrar = d.length > 2 ? sayi(d[2], -1) : -1;
        if (aktif < 0 || aktif > 1 || jeton < 20 || jeton > 999 || tekrar < 0 || tekrar > 999) return "Geçersiz değer.";
        h.vAktif = aktif;
        h.vJeton = jeton;
        h.vTekrar = tekrar;
        return "1";
    }

    private Object pblist(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id"));
        List<Map<String, String>> l = new ArrayList<>();
        if (ben == null) return l;
        int saat = sayi(p(m, "kcst"), 1), bedel = saat == 12 ? 100 : saat == 24 ? 200 : saat == 48 ? 300 : 0;
        if (bedel == 0) saat = 1;
        long sinir = simdi() - saat * 3600_000L;
        Map<String, List<Goruntuleme>> kisiler = new LinkedHashMap<>();
        for (int i = goruntulemeler.size() - 1; i >= 0; i--) {
            Goruntuleme g = goruntulemeler.get(i);
            if (g.kimi.equals(ben.id) && g.zaman >= sinir && h(g.kim) != null) kisiler.computeIfAbsent(g.kim, x -> new ArrayList<>()).add(g);
        }
        if (kisiler.isEmpty() || ben.jeton < bedel) return l;
        ben.jeton -= bedel;
        for (List<Goruntuleme> g : kisiler.values()) {
            Hesap r = h(g.get(0).kim);
            l.add(satir("p_id", String.valueOf(g.get(0).id), "r_k_id", r.id, "r_k_adi", r.ad, "r_fb_id", fotograf(r, ben),
                    "kac", String.valueOf(g.size()), "sontrh", tarih(g.get(0).zaman)));
        }
        return l;
    }

    // ---------------------------------------------------------------- duel lobby

    private static int sirasi(Oyun o, String k) {
        return o.p[0].equals(k) ? 0 : o.p[1].equals(k) ? 1 : -1;
    }

    private long devamEden(String k) {
        return oyunlar.values().stream().filter(o -> !o.bitti && sirasi(o, k) >= 0).count();
    }

    private String sinirKodu(Hesap h) {
        long n = devamEden(h.id);
        return n >= SINIR_TAM ? "9" : !h.tm && n >= SINIR_NORMAL ? "8" : null;
    }

    private Oyun oyunAc(String baslayan, String diger, int mp) {
        Oyun o = new Oyun();
        o.id = String.valueOf(++oyunSayac);
        o.p[0] = baslayan;
        o.p[1] = diger;
        o.mp = mp;
        o.ilkTahta = harfler(rnd, 49);
        o.basla = o.son = simdi();
        oyunlar.put(o.id, o);
        return o;
    }

    private static List<Integer> zamanlar(String zmnlar) {
        List<Integer> l = new ArrayList<>();
        for (String s : zmnlar.split(";")) if (sayi(s, 0) > 0) l.add(sayi(s, 0));
        l.sort(null);
        return l;
    }

    private void eslestir() {
        for (int i = 0; i < rastgele.size(); i++) {
            for (int j = i + 1; j < rastgele.size(); j++) {
                RastgeleIstek a = rastgele.get(i), b = rastgele.get(j);
                Hesap ha = h(a.k), hb = h(b.k);
                if (a.k.equals(b.k) || ha == null || hb == null || engelli(ha, hb)) continue;
                if (oyunlar.values().stream().anyMatch(o -> !o.bitti && sirasi(o, a.k) >= 0 && sirasi(o, b.k) >= 0)) continue;
                Integer mp = a.zmn.isEmpty() ? (b.zmn.isEmpty() ? Integer.valueOf(24) : b.zmn.get(0))
                        : b.zmn.isEmpty() ? a.zmn.get(0) : a.zmn.stream().filter(b.zmn::contains).findFirst().orElse(null);
                if (mp == null) continue;
                oyunAc(a.k, b.k, mp);
                a.os--;
                b.os--;
                rastgele.removeIf(x -> x.os <= 0);
                eslestir();
                return;
            }
        }
    }

    private Object d_rastgele_davet_varmi(Map<String, String> m) {
        return rastgele.stream().anyMatch(x -> x.k.equals(p(m, "k_id"))) ? "1" : "0";
    }

    private Object d_rastgele_davet_et_2023_1(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id"));
        if (ben == null) return "0";
        if (rastgele.stream().anyMatch(x -> x.k.equals(ben.id))) return "00";
        String sinir = sinirKodu(ben);
        if (sinir != null) return sinir;
        int os = sayi(p(m, "os"), 0), bedel = os > 1 ? 100 * os : 0;
        if (os < 1 || os > 5 || ben.jeton < bedel) return "0";
        ben.jeton -= bedel;
        RastgeleIstek r = new RastgeleIstek();
        r.k = ben.id;
        r.zmn = zamanlar(p(m, "zmnlar"));
        r.os = os;
        rastgele.add(r);
        eslestir();
        return "1";
    }

    private Object d_davet_et(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id")), r = adla(p(m, "rakip_kadi"));
        if (ben == null) return "0";
        if (r == null || r.kapali) return "000";
        if (r == ben || engelli(ben, r)) return "0";
        if (davetler.stream().anyMatch(d -> d.kimden.equals(ben.id) && d.kime.equals(r.id))) return "00";
        if (davetler.stream().anyMatch(d -> d.kimden.equals(r.id) && d.kime.equals(ben.id))) return "002";
        String sinir = sinirKodu(ben);
        if (sinir != null) return sinir;
        int os = sayi(p(m, "os"), 1), bedel = os > 1 ? 100 * os : 0;
        if (os < 1 || os > 5 || ben.jeton < bedel) return "0";
        ben.jeton -= bedel;
        List<Integer> zmn = zamanlar(p(m, "zmnlar"));
        Davet d = new Davet();
        d.id = ++sayac;
        d.kimden = ben.id;
        d.kime = r.id;
        d.mp = zmn.isEmpty() ? 24 : zmn.get(0);
        d.os = os;
        d.zaman = simdi();
        davetler.add(d);
        return "1";
    }

    private Object d_davet_et_2023_1(Map<String, String> m) {
        return d_davet_et(m);
    }

    private Object d_davet_listesini_al_v2(Map<String, String> m) {
        return davetSatirlari(m, true);
    }

    // The requests this player sent; each row names the player asked.
    private Object d_davet_list_al_gonderilen(Map<String, String> m) {
        return davetSatirlari(m, false);
    }

    // One row per request to (gelen) or from this player, naming the other player.
    private List<Map<String, String>> davetSatirlari(Map<String, String> m, boolean gelen) {
        Hesap ben = h(p(m, "k_id"));
        if (ben == null) return List.of(satir("istek_id", "0", "k_id", "", "k_adi", "", "zmn", "0", "op", "", "trh", ""));
        List<Map<String, String>> l = new ArrayList<>();
        for (Davet d : davetler) {
            Hesap r = h(gelen ? d.kimden : d.kime);
            if ((gelen ? d.kime : d.kimden).equals(ben.id) && r != null) {
                l.add(satir("istek_id", String.valueOf(d.id), "k_id", r.id, "k_adi", r.ad, "zmn", String.valueOf(d.mp), "op", "", "trh", tarih(d.zaman)));
            }
        }
        return l;
    }

    private Object d_davet_onayred(Map<String, String> m) {
        Davet d = davetler.stream().filter(x -> String.valueOf(x.id).equals(p(m, "istek_id")) && x.kime.equals(p(m, "k_id")))
                .findFirst().orElse(null);
        if (d == null || h(d.kime) == null) return "0";
        String onay = p(m, "onayred");
        if (!onay.equals("1") && !onay.equals("2")) return "0";
        davetler.remove(d);
        if (onay.equals("1") && h(d.kimden) != null) for (int i = 0; i < d.os; i++) oyunAc(d.kimden, d.kime, d.mp);
        return "1";
    }

    private Object devam_eden_biten_oyunlar(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id"));
        if (ben == null) return List.of(oyunSatiri("oyun_id", "0", "k_adi", "Kullanıcı bulunamadı."));
        boolean biten = p(m, "dvbt").equals("2");
        List<Oyun> l = new ArrayList<>();
        for (Oyun o : oyunlar.values()) {
            int i = sirasi(o, ben.id);
            if (i >= 0 && o.bitti == biten && !o.gizli[i]) l.add(o);
        }
        l.sort(Comparator.comparingLong(o -> -(biten ? o.bitis : o.son + (o.sira == sirasi(o, ben.id) ? Long.MAX_VALUE / 2 : 0))));
        List<Map<String, String>> satirlar = new ArrayList<>();
        for (Oyun o : l) {
            int i = sirasi(o, ben.id);
            Hesap r = hesaplar.get(o.p[1 - i]);
            satirlar.add(oyunSatiri("oyun_id", o.id, "k_adi", r.ad, "mp", String.valueOf(o.mp), "shz", saat(o.son),
                    "msj_varmi", okunmamisMesaj(o, i) ? "1" : "0", "pdb", String.valueOf(o.puan[i]), "pdr", String.valueOf(o.puan[1 - i]),
                    "sirakimde", o.bitti ? "2" : o.sira == i ? "1" : "0", "kazanan", o.kazanan == i ? "1" : "0", "bt", o.bt,
                    "r_id", r.id, "r_fb_id", fotograf(r, ben), "oyun_zamani", tarih(o.basla)));
        }
        return satirlar;
    }

    private Object bols(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oyun_id"));
        int i = o == null ? -1 : sirasi(o, p(m, "k_id"));
        if (i < 0 || !o.bitti) return "0";
        o.gizli[i] = true;
        return "1";
    }

    // ---------------------------------------------------------------- duel game

    private static long sure(int mp) {
        return mp > 100 ? mp * 1000L : mp * 3600_000L;
    }

    private void zamanAsimlari() {
        for (Oyun o : oyunlar.values()) if (!o.bitti && simdi() > o.son + sure(o.mp)) bitir(o, 1 - o.sira, "Z");
    }

    private static void bitir(Oyun o, int kazanan, String bt) {
        o.bitti = true;
        o.kazanan = kazanan;
        o.bt = bt;
        o.bitis = simdi();
    }

    // The board player i sees: after the latest move they made or acknowledged.
    private static String tahtaGorunumu(Oyun o, int i) {
        String t = o.ilkTahta;
        for (Hamle h : o.hamleler) if (h.oyuncu == i || h.id <= o.gorulen[i]) t = h.tahta;
        return t;
    }

    private static Hamle bekleyen(Oyun o, int i) {
        for (Hamle h : o.hamleler) if (h.oyuncu != i && h.id > o.gorulen[i]) return h;
        return null;
    }

    private Hamle hamleEkle(Oyun o, int i, String tur, String yer, String harf, String yeni, String tahta, int puan) {
        Hamle h = new Hamle();
        h.id = ++sayac;
        h.oyuncu = i;
        h.tur = tur;
        h.yer = yer;
        h.harf = harf;
        h.yeni = yeni;
        h.tahta = tahta;
        h.puan = puan;
        h.zaman = o.son = simdi();
        o.hamleler.add(h);
        o.puan[i] += puan;
        return h;
    }

    private Object du_secilen_oyun_bilgileri(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oyunid"));
        int i = o == null ? -1 : sirasi(o, p(m, "k_id"));
        if (i < 0) return List.of();
        Hesap r = hesaplar.get(o.p[1 - i]);
        return List.of(satir("oyunid", o.id, "rakip_id", r.id, "rakip_adi", r.ad, "harfler49", tahtaGorunumu(o, i),
                "toplampuan", String.valueOf(o.puan[i]), "rakip_puan", String.valueOf(o.puan[1 - i]),
                "j_yerdegistiradet", String.valueOf(o.joker[i][0]), "j_patlatadet", String.valueOf(o.joker[i][1]),
                "j_jokeradet", String.valueOf(o.joker[i][2]), "j_pasadet", String.valueOf(o.joker[i][3]),
                "sonhamleno", String.valueOf(o.hamleler.size()), "sirakimde", o.bitti ? "2" : o.sira == i ? "1" : "0",
                "msj_varmi", okunmamisMesaj(o, i) ? "1" : "0", "hdy", String.valueOf(o.hdy[i])));
    }

    private Object du_bekleyen_hamle(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oyun_id"));
        int i = o == null ? -1 : sirasi(o, p(m, "k_id"));
        if (i < 0) return List.of(satir());
        Hamle h = bekleyen(o, i);
        if (h == null) return List.of(satir("oyunid", "1"));
        return List.of(satir("hamle_id", String.valueOf(h.id), "oyunid", o.id, "hamleturu", h.tur, "secilen_yer", h.yer,
                "secilen_harf", h.harf, "yeni_harf", h.yeni, "hamlezamani", tarih(h.zaman)));
    }

    private Object du_hamle_geldi_uygula_retrofit(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oyunid"));
        int i = o == null ? -1 : sirasi(o, p(m, "k_id"));
        String tur = p(m, "hamleturu"), tahta = p(m, "harfler49");
        int joker = Arrays.asList("hjyd", "hjhp", "hjj", "hpg").indexOf(tur);
        if (i < 0 || o.bitti || !(joker >= 0 || tur.equals("hk") || tur.equals("hpe"))) return "0";
        if (tur.equals("hpe")) {
            hamleEkle(o, i, tur, "", "", "", tahtaGorunumu(o, i), 0);
            bitir(o, 1 - i, "PES");
            return "1";
        }
        if (o.sira != i || bekleyen(o, i) != null || !p(m, "sonhamleno").equals(String.valueOf(o.hamleler.size()))
                || tahta.length() != 49 || joker >= 0 && o.joker[i][joker] <= 0) return "0";
        if (joker >= 0) o.joker[i][joker]--;
        hamleEkle(o, i, tur, p(m, "secilen_yer"), p(m, "secilen_harf"), p(m, "yeni_harf"), tahta,
                tur.equals("hk") ? Math.max(0, sayi(p(m, "kelimepuani"), 0)) : 0);
        if (tur.equals("hk") || tur.equals("hpg")) o.sira = 1 - i;
        if (o.hamleler.stream().filter(h -> h.tur.equals("hk") || h.tur.equals("hpg")).count() >= TUR_SAYISI) {
            bitir(o, o.puan[0] == o.puan[1] ? -1 : o.puan[0] > o.puan[1] ? 0 : 1, "P");
        }
        return "1";
    }

    private Object du_hamle_goruldu(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oyun_id"));
        if (o == null) return "0";
        for (Hamle h : o.hamleler) {
            if (String.valueOf(h.id).equals(p(m, "hamle_id"))) {
                o.gorulen[1 - h.oyuncu] = Math.max(o.gorulen[1 - h.oyuncu], h.id);
                return "1";
            }
        }
        return "0";
    }

    private Object du_kalan_zaman(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oyun_id"));
        if (o == null || o.bitti) return "0";
        return String.valueOf(Math.max(0, (o.son + sure(o.mp) - simdi()) / 1000));
    }

    private Object d_h_g(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "o_id"));
        int i = o == null ? -1 : sirasi(o, p(m, "k_id"));
        if (i < 0) return "";
        // Without full use only the last 4 moves are told in detail.
        int gorunen = hesaplar.get(o.p[i]).tm ? Integer.MAX_VALUE : 4, n = o.hamleler.size();
        List<String> l = new ArrayList<>();
        for (int x = 0; x < n; x++) {
            Hamle h = o.hamleler.get(x);
            String ben = h.oyuncu == i ? "1" : "0";
            if (n - x > gorunen) l.add(ben + ",X");
            else if (h.tur.equals("hjj")) l.add(ben + ",hjj," + h.harf + "," + h.yeni);
            else l.add(ben + "," + h.tur + "," + (h.harf.isEmpty() ? "-" : h.harf));
        }
        return String.join("#", l);
    }

    private Object krslstr(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id")), r = hesaplar.get(p(m, "r_id"));
        if (ben == null || r == null) return List.of(satir("bg", "-1", "bp", "0", "rg", "0", "rp", "0"));
        int bg = 0, bp = 0, rg = 0, rp = 0;
        for (Oyun o : oyunlar.values()) {
            int i = sirasi(o, ben.id);
            if (i < 0 || !o.p[1 - i].equals(r.id)) continue;
            bp += o.puan[i];
            rp += o.puan[1 - i];
            if (o.bitti && o.kazanan == i) bg++;
            if (o.bitti && o.kazanan == 1 - i) rg++;
        }
        return List.of(satir("bg", String.valueOf(bg), "bp", String.valueOf(bp), "rg", String.valueOf(rg), "rp", String.valueOf(rp)));
    }

    private Object rkpjkr(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oid"));
        int i = o == null ? -1 : sirasi(o, p(m, "kid"));
        if (i < 0) return "0";
        int[] j = o.joker[1 - i];
        return Math.min(9, j[0]) + "," + Math.min(9, j[1]) + "," + Math.min(9, j[2]);
    }

    private Object hdyGonder(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oyun_id"));
        int i = o == null ? -1 : sirasi(o, p(m, "g_id"));
        if (i < 0) return "000";
        switch (p(m, "gs")) {
            case "getir":
                return String.valueOf(o.hdy[i]);
            case "sil":
                o.hdy[i] = 0;
                return "1";
            case "gonder":
                Hesap ben = h(o.p[i]), r = h(o.p[1 - i]);
                int n = sayi(p(m, "hdy"), -1);
                if (ben == null || r == null || n < 0) return "000";
                if (ben.engel.containsKey(r.id)) return "07";
                if (r.engel.containsKey(ben.id)) return "09";
                if (!(r.favori.containsKey(ben.id) ? r.sw[2] : r.sw[3])) return "08";
                o.hdy[1 - i] = n;
                return "1";
            default:
                return "000";
        }
    }

    // ---------------------------------------------------------------- game chat and direct messages

    private static Map<String, String> mesajSatiri(Mesaj x) {
        return satir("msj_id", String.valueOf(x.id), "g_id", x.g, "a_id", x.a, "mesaj", x.metin, "zaman", saat(x.zaman),
                "sonuc", "1", "msj_drm", x.okundu ? "1" : "0");
    }

    private Mesaj mesaj(List<Mesaj> l, String g, String a, String metin) {
        Mesaj x = new Mesaj();
        x.id = ++sayac;
        x.g = g;
        x.a = a;
        x.metin = metin.replace("''", "'");
        x.zaman = simdi();
        l.add(x);
        return x;
    }

    // Why the receiver does not take a message, or null: 7 sender blocked them, 9 they blocked the
    // sender, 8 they turned messages off (this game's chat, or their MESAJLASMA switches).
    private static String mesajEngeli(Hesap ben, Hesap r, boolean oyunIzni) {
        if (ben.engel.containsKey(r.id)) return "7";
        if (r.engel.containsKey(ben.id)) return "9";
        if (!oyunIzni || !(r.favori.containsKey(ben.id) ? r.sw[0] : r.sw[1])) return "8";
        return null;
    }

    private static boolean okunmamisMesaj(Oyun o, int i) {
        return o.mesajlar.stream().anyMatch(x -> x.a.equals(o.p[i]) && !x.okundu && x.id > o.silinen[i]);
    }

    // Messages after sonId that k still sees; those sent to k become read.
    private static List<Map<String, String>> yeniMesajlar(List<Mesaj> l, String k, int silinen, int sonId) {
        List<Map<String, String>> satirlar = new ArrayList<>();
        for (Mesaj x : l) {
            if (x.id <= silinen || x.id <= sonId) continue;
            if (x.a.equals(k)) x.okundu = true;
            satirlar.add(mesajSatiri(x));
        }
        return satirlar;
    }

    private Object msj_getir(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oyun_id"));
        int i = o == null ? -1 : sirasi(o, p(m, "k_id"));
        if (i < 0) return List.of(satir("sonuc", "0", "msj_id", "0"));
        List<Map<String, String>> l = yeniMesajlar(o.mesajlar, o.p[i], o.silinen[i], sayi(p(m, "son_id"), 0));
        return l.isEmpty() ? List.of(satir("sonuc", "-1", "msj_id", "0")) : l;
    }

    private Object msj_gonder(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oyun_id"));
        int i = o == null ? -1 : sirasi(o, p(m, "g_id"));
        Hesap ben = i < 0 ? null : h(o.p[i]), r = i < 0 ? null : h(o.p[1 - i]);
        if (ben == null || r == null) return List.of(satir("sonuc", "0", "msj_id", "0"));
        if (p(m, "msj").trim().isEmpty()) return List.of(satir("sonuc", "00", "msj_id", "0"));
        String engel = mesajEngeli(ben, r, o.oomd[1 - i].equals("1"));
        if (engel != null) return List.of(satir("sonuc", engel, "msj_id", "0"));
        mesaj(o.mesajlar, ben.id, r.id, p(m, "msj"));
        return yeniMesajlar(o.mesajlar, ben.id, o.silinen[i], sayi(p(m, "son_id"), 0));
    }

    private Object msj_sil(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "oyun_id"));
        int i = o == null ? -1 : sirasi(o, p(m, "k_id"));
        if (i < 0) return "0";
        for (Mesaj x : o.mesajlar) o.silinen[i] = Math.max(o.silinen[i], x.id);
        return "1";
    }

    private Object oomd(Map<String, String> m) {
        Oyun o = oyunlar.get(p(m, "o_id"));
        int i = o == null ? -1 : sirasi(o, p(m, "k_id"));
        if (i < 0) return "0";
        if (p(m, "i").equals("s")) o.oomd[i] = p(m, "d").equals("1") ? "1" : "0";
        return o.oomd[i];
    }

    private Oda oda(String a, String b) {
        for (Oda o : odalar) if (o.a.equals(a) && o.b.equals(b) || o.a.equals(b) && o.b.equals(a)) return o;
        return null;
    }

    private Oda odaUyesi(String odaId, String k) {
        for (Oda o : odalar) if (String.valueOf(o.id).equals(odaId) && (o.a.equals(k) || o.b.equals(k))) return o;
        return null;
    }

    private Object dm_oda_listesi_getir(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id"));
        List<Map<String, String>> l = new ArrayList<>();
        if (ben == null) return l;
        for (int n = odalar.size() - 1; n >= 0; n--) {
            Oda o = odalar.get(n);
            Hesap r = hesaplar.get(o.a.equals(ben.id) ? o.b : o.a);
            if (!(o.a.equals(ben.id) || o.b.equals(ben.id)) || o.gizli.contains(ben.id) || r.kapali) continue;
            int silinen = o.silinen.getOrDefault(ben.id, 0);
            boolean okunmamis = o.mesajlar.stream().anyMatch(x -> x.a.equals(ben.id) && !x.okundu && x.id > silinen);
            long son = o.mesajlar.isEmpty() ? 0 : o.mesajlar.get(o.mesajlar.size() - 1).zaman;
            l.add(oyunSatiri("oyun_id", String.valueOf(o.id), "k_adi", r.ad, "r_id", r.id, "r_fb_id", fotograf(r, ben),
                    "shz", son == 0 ? "" : saat(son), "msj_varmi", okunmamis ? "1" : "0"));
        }
        return l;
    }

    private Object dm_oda_sil(Map<String, String> m) {
        Oda o = odaUyesi(p(m, "oda_id"), p(m, "k_id"));
        if (o == null) return "0";
        o.gizli.add(p(m, "k_id"));
        o.mesajlar.forEach(x -> o.silinen.merge(p(m, "k_id"), x.id, Math::max));
        return "1";
    }

    private Object dm_sil(Map<String, String> m) {
        Oda o = odaUyesi(p(m, "oda_id"), p(m, "k_id"));
        if (o == null) return "0";
        o.mesajlar.forEach(x -> o.silinen.merge(p(m, "k_id"), x.id, Math::max));
        return "1";
    }

    private Object dm_odaid_getir(Map<String, String> m) {
        Oda o = oda(p(m, "k_id"), p(m, "g_id"));
        return o == null || h(p(m, "k_id")) == null ? "0" : String.valueOf(o.id);
    }

    private Object dm_getir(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id"));
        if (ben == null) return List.of(satir("sonuc", "0"));
        Oda o = oda(ben.id, p(m, "g_id"));
        List<Map<String, String>> l = o == null ? List.of()
                : yeniMesajlar(o.mesajlar, ben.id, o.silinen.getOrDefault(ben.id, 0), sayi(p(m, "son_id"), 0));
        return l.isEmpty() ? List.of(satir("sonuc", "1")) : l;
    }

    private Object dm_gonder(Map<String, String> m) {
        Hesap ben = h(p(m, "g_id")), r = h(p(m, "a_id"));
        if (ben == null || r == null || ben == r) return List.of(satir("sonuc", "0"));
        if (p(m, "msj").trim().isEmpty()) return List.of(satir("sonuc", "00"));
        String engel = mesajEngeli(ben, r, true);
        if (engel != null) return List.of(satir("sonuc", engel));
        Oda o = oda(ben.id, r.id);
        if (o == null) {
            o = new Oda();
            o.id = ++sayac;
            o.a = ben.id;
            o.b = r.id;
            odalar.add(o);
        }
        o.gizli.clear();
        mesaj(o.mesajlar, ben.id, r.id, p(m, "msj"));
        return yeniMesajlar(o.mesajlar, ben.id, o.silinen.getOrDefault(ben.id, 0), sayi(p(m, "son_id"), 0));
    }

    // ---------------------------------------------------------------- pictures

    private Object resimyukle(Map<String, String> m, byte[] dosya) {
        Hesap h = h(p(m, "k_id"));
        if (h == null || dosya == null || dosya.length == 0) return "0";
        resimler.put("a_profiller/" + h.id + "_taslak.bmp", dosya);
        h.taslak = true;
        h.taslakZamani = simdi();
        return "1";
    }

    private Object resimyuklemesaj(Map<String, String> m, byte[] dosya) {
        Oyun o = oyunlar.get(p(m, "oyun_id"));
        int i = o == null ? -1 : sirasi(o, p(m, "k_id"));
        Hesap ben = i < 0 ? null : h(o.p[i]), r = i < 0 ? null : h(o.p[1 - i]);
        if (ben == null || r == null || dosya == null || dosya.length == 0) return "0";
        String engel = mesajEngeli(ben, r, o.oomd[1 - i].equals("1"));
        if (engel != null) return engel;
        String kod = "ms" + o.id.substring(0, 4) + String.format("%014d", sayac + 1);
        resimler.put("a_mesajlar/" + kod + ".bmp", dosya);
        mesaj(o.mesajlar, ben.id, r.id, kod);
        return "1";
    }

    private Object prfl_inc_bekliyor(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        return h != null && h.taslak ? "1" : "0";
    }

    private Object inc_prfl_rsm_gtr(Map<String, String> m) {
        if (!moderator(h(p(m, "k_id")))) return "0";
        return hesaplar.values().stream().filter(h -> h.taslak && !h.kapali).min(Comparator.comparingLong(h -> h.taslakZamani))
                .map(h -> h.id).orElse("");
    }

    private Object prfl_rsm_incelendi(Map<String, String> m) {
        Hesap r = h(p(m, "incelenen"));
        String karar = p(m, "p");
        if (!moderator(h(p(m, "k_id"))) || r == null || !r.taslak) return "0";
        if (karar.equals("1")) {
            r.taslakZamani = simdi();
            return "1";
        }
        if (!karar.equals("0") && !karar.equals("3")) return "0";
        byte[] taslak = resimler.remove("a_profiller/" + r.id + "_taslak.bmp");
        r.taslak = false;
        if (karar.equals("3")) {
            resimler.put("a_profiller/" + r.id + ".bmp", taslak);
            r.fbId = r.id;
        }
        bildirim(r.id, "Profil resmi", karar.equals("3") ? "Profil resmin onaylandı." : "Profil resmin onaylanmadı.");
        return "1";
    }

    // ---------------------------------------------------------------- word suggestions, leaderboards

    private Object kog(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id"));
        String kelime = p(m, "kelime").trim().toUpperCase(TR);
        if (ben == null) return "0";
        if (kelime.isEmpty()) return "00";
        if (onerilenKelimeler.containsKey(kelime)) return "2";
        if (onerilenKelimeler.values().stream().filter(ben.id::equals).count() >= 20) return "-1";
        onerilenKelimeler.put(kelime, ben.id);
        return "1";
    }

    private Object du_bg_ben(Map<String, String> m) {
        LocalDate bugun = LocalDate.now(BOLGE);
        return String.valueOf(kazananPuanlari(bugun, bugun).getOrDefault(p(m, "k_id"), 0));
    }

    private Object go_basari_listesi_v2(Map<String, String> m) {
        LocalDate bugun = LocalDate.now(BOLGE);
        return basariListesi(gunlukPuanlar(bugun, bugun), h(p(m, "k_id")));
    }

    private Object go_bas_lis_h_a_v2(Map<String, String> m) {
        LocalDate bugun = LocalDate.now(BOLGE), dun = bugun.minusDays(1);
        Map<String, Integer> puan = new LinkedHashMap<>();
        switch (p(m, "turu")) {
            case "d": puan = gunlukPuanlar(dun, dun); break;
            case "h": puan = gunlukPuanlar(bugun.minusDays(6), bugun); break;
            case "a": puan = gunlukPuanlar(bugun.minusDays(29), bugun); break;
            case "m": for (Map.Entry<String, int[]> e : madalyalar().entrySet()) {
                    puan.put(e.getKey(), 3 * e.getValue()[0] + 2 * e.getValue()[1] + e.getValue()[2]);
                }
                break;
            case "b": for (Hesap h : hesaplar.values()) puan.put(h.id, h.bulmaca[0] + 2 * h.bulmaca[1] + 4 * h.bulmaca[2]); break;
            case "z": for (Hesap h : hesaplar.values()) puan.put(h.id, duelloIstatistik(h.id)[2]); break;
            case "k": for (Hesap h : hesaplar.values()) puan.put(h.id, duelloIstatistik(h.id)[1]); break;
            case "f": long sinir = simdi() - 7 * 86_400_000L;
                for (Goruntuleme g : goruntulemeler) if (g.zaman >= sinir) puan.merge(g.kimi, 1, Integer::sum);
                break;
            case "du_bg": puan = kazananPuanlari(bugun, bugun); break;
            case "du_dun": puan = kazananPuanlari(dun, dun); break;
            case "du7": puan = kazananPuanlari(bugun.minusDays(6), bugun); break;
            case "du15": puan = kazananPuanlari(bugun.minusDays(14), bugun); break;
            case "du30": puan = kazananPuanlari(bugun.minusDays(29), bugun); break;
            case "puan_en": puan = kazananPuanlari(LocalDate.MIN, bugun);
                List<Map<String, String>> l = basariListesi(puan, null);
                for (Hesap h : hesaplar.values()) {
                    if (l.isEmpty() && !h.kapali) l.add(satir("sira", "1", "k_adi", h.ad, "puan", "0", "k_id", h.id, "fb_id", fotograf(h, null)));
                }
                return l.isEmpty() ? List.of(satir("sira", "0", "k_adi", "", "puan", "0", "k_id", "", "fb_id", "")) : l;
            default: return List.of(satir("sira", "0", "k_adi", "Geçersiz liste türü.", "puan", "0", "k_id", "", "fb_id", ""));
        }
        return basariListesi(puan, null);
    }

    // ---------------------------------------------------------------- daily game

    // The day's shared letters: 49 for the board, then the refill sequence.
    private static String gununHarfleri(LocalDate g) {
        Random r = new Random(g.toEpochDay());
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 49 + 150; i++) b.append(HAVUZ.charAt(r.nextInt(HAVUZ.length())));
        return b.toString();
    }

    private Object go_baslangic_bilgileri_v2(Map<String, String> m) {
        LocalDate bugun = LocalDate.now(BOLGE);
        GunlukOyun rekor = null;
        int sayi = 0;
        for (GunlukOyun g : gunlukOyunlar) {
            if (!g.gun.equals(bugun)) continue;
            sayi++;
            if (g.puan > 0 && (rekor == null || g.puan > rekor.puan)) rekor = g;
        }
        Hesap h = rekor == null ? null : hesaplar.get(rekor.k);
        return satir("rekorpuan", rekor == null ? "0" : String.valueOf(rekor.puan), "rekoroyuncu", h == null ? "" : h.ad,
                "oynanmasayisi", String.valueOf(sayi), "fb_id", h == null ? "" : fotograf(h, null));
    }

    private Object go_oyun_baslat(Map<String, String> m) {
        Hesap ben = h(p(m, "k_id"));
        if (ben == null) return satir("oyunid", "0", "harfler49", "", "kalanharfler", "Kullanıcı bulunamadı.", "toplampuan", "0",
                "j_yerdegistiradet", "0", "j_patlatadet", "0", "j_jokeradet", "0", "j_pasadet", "0", "sonhamleno", "0");
        LocalDate bugun = LocalDate.now(BOLGE);
        String harf = gununHarfleri(bugun);
        GunlukOyun g = gunlukOyunlar.stream().filter(x -> x.k.equals(ben.id) && x.gun.equals(bugun) && !x.bitti).findFirst().orElse(null);
        if (g == null) {
            g = new GunlukOyun();
            g.id = ++sayac;
            g.k = ben.id;
            g.gun = bugun;
            g.tahta = harf.substring(0, 49);
            gunlukOyunlar.add(g);
        }
        return satir("oyunid", String.valueOf(g.id), "harfler49", g.tahta, "kalanharfler", harf.substring(49 + g.kullanilan),
                "toplampuan", String.valueOf(g.puan), "j_yerdegistiradet", String.valueOf(g.joker[0]),
                "j_patlatadet", String.valueOf(g.joker[1]), "j_jokeradet", String.valueOf(g.joker[2]),
                "j_pasadet", String.valueOf(g.joker[3]), "sonhamleno", String.valueOf(g.hamle));
    }

    private Object go_oyun_hamlevar_2023_1(Map<String, String> m) {
        GunlukOyun g = gunlukOyunlar.stream().filter(x -> String.valueOf(x.id).equals(p(m, "oyunid")) && x.k.equals(p(m, "k_id")))
                .findFirst().orElse(null);
        String tur = p(m, "hamleturu");
        int joker = Arrays.asList("hjyd", "hjhp", "hjj").indexOf(tur);
        if (g == null || g.bitti || h(g.k) == null || !(joker >= 0 || tur.equals("hk") || tur.equals("hpg"))) return "-1";
        if (joker >= 0 && g.joker[joker] <= 0) return "-1";
        if (joker >= 0) g.joker[joker]--;
        if (tur.equals("hk")) {
            g.puan += Math.max(0, sayi(p(m, "kelimepuani"), 0));
            g.kullanilan += Math.max(0, sayi(p(m, "kullanilanharf"), 0));
        }
        if (tur.equals("hjhp")) g.kullanilan++;
        g.kullanilan = Math.min(g.kullanilan, 150);
        if (tur.equals("hpg")) g.bitti = true;
        g.tahta = p(m, "harfler49");
        g.hamle++;
        return "1";
    }

    // ---------------------------------------------------------------- puzzle and coins

    private static int zorluk(String abc) {
        return abc.equals("c") ? 2 : abc.equals("b") ? 1 : 0;
    }

    private Object bsg(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        if (h == null) return "";
        return h.bulmaca[0] + ";" + BULMACALAR[0].length + ";" + h.bulmaca[1] + ";" + BULMACALAR[1].length + ";"
                + h.bulmaca[2] + ";" + BULMACALAR[2].length + ";" + h.jeton + ";" + gecenSure(h);
    }

    private static long gecenSure(Hesap h) {
        return Math.min(3600, (simdi() - h.sonSaatOdulu) / 1000);
    }

    // Level n of a difficulty: the word laid along a snake of cells (down a column, up the next) so
    // that its letters touch, the rest of the board and the refills random; the same every time.
    private Object bulbilget(Map<String, String> m) {
        int z = zorluk(p(m, "abc")), n = Math.max(0, sayi(p(m, "blm"), 0));
        String kelime = BULMACALAR[z][n % BULMACALAR[z].length];
        Random r = new Random(z * 1000L + n);
        char[] tahta = harfler(r, 49).toCharArray();
        int sutun = r.nextInt(7 - (kelime.length() - 1) / 7), ust = kelime.length() <= 7 ? r.nextInt(8 - kelime.length()) : 0;
        for (int i = 0; i < kelime.length(); i++) {
            int s = sutun + (ust + i) / 7, y = (ust + i) % 7;
            tahta[7 * s + (s % 2 == sutun % 2 ? y : 6 - y)] = kelime.charAt(i);
        }
        int[] j = BULMACA_JOKER[z];
        return satir("k_id", "sistem", "fb_id", "", "kelime", kelime, "harf49", new String(tahta), "gelenharfler", harfler(r, 40),
                "j_yd", String.valueOf(j[0]), "j_hp", String.valueOf(j[1]), "j_j", String.valueOf(j[2]));
    }

    private Object bolgec(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        if (h == null) return "0;Kullanıcı bulunamadı.";
        int z = zorluk(p(m, "abc")), n = sayi(p(m, "yblm"), -1);
        if (n != h.bulmaca[z] + 1 || n > BULMACALAR[z].length) return "0;Bölüm bilgisi uyuşmuyor.";
        h.bulmaca[z] = n;
        return "1;Tebrikler!";
    }

    private Object altinekledus(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        int kkat = sayi(p(m, "kkat"), 0), adet = sayi(p(m, "adet"), 0);
        if (h == null || kkat <= 0 || adet <= 0) return "0";
        int miktar = kkat * adet;
        switch (p(m, "turu")) {
            case "dus":
                if (h.jeton < miktar) return "0;" + h.jeton;
                h.jeton -= miktar;
                return "-" + miktar + ";" + h.jeton + ";" + gecenSure(h);
            case "sure":
                if (gecenSure(h) < 3600) return "0;" + h.jeton + ";" + gecenSure(h);
                h.sonSaatOdulu = simdi();
                break;
            case "cark":
                if (LocalDate.now(BOLGE).equals(h.sonCark) || miktar > 800) return "0;" + h.jeton + ";" + gecenSure(h);
                h.sonCark = LocalDate.now(BOLGE);
                break;
            case "reklam":
            case "market":
                break;
            default:
                return "0";
        }
        h.jeton += miktar;
        return miktar + ";" + h.jeton + ";" + gecenSure(h);
    }

    private Object market(Map<String, String> m) {
        Hesap h = h(p(m, "k_id"));
        if (h == null) return "0";
        switch (p(m, "turu")) {
            case "t": h.tm = true; return "1";
            case "r": h.rklm = true; return "1";
            case "a": return "1";
            default: return "00";
        }
    }
}
