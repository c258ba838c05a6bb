/*
 * Holds one service task result: name, success flag, message and payload.
 */
package com.lanberel.kelimetris.servisv2;

public class ServisSonucuSnf {

    public String GorevAdi;
    public boolean Basarili;
    public String Mesaj;
    public boolean GorevTuruGiden;
    public Object Veri;
}
