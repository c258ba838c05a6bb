/*
 * A plain holder of string fields describing one move to send, all public and unvalidated.
 */
package com.lanberel.kelimetris;

class go_hamle_setSnf {
    public String k_id;
    public String oyunid;
    public String hamleturu;
    public String token;
    public String kullanilanharf;
    public String sonhamleno;
    public String kelimepuani;
    public String harfler49;
}
