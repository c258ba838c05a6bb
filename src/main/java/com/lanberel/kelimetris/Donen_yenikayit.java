/*
 * Plain data holder: five public String fields and no behaviour.
 */
package com.lanberel.kelimetris;

@SuppressWarnings("ALL")
public class Donen_yenikayit {

    public String k_adi;
    public String k_id;
    public String sifre;
    public String tur;
    public String sonuc;

}
