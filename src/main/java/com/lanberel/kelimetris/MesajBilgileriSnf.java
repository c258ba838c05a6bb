/*
 * Plain holder of string fields for one message record, with no behavior.
 */
package com.lanberel.kelimetris;

class MesajBilgileriSnf {

    public String msj_id;
    public String mesaj;
    public String zaman;
    public String g_id;
    public String msj_drm;
    public String a_id;
    public String sonuc;

}
