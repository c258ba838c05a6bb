package com.lanberel.kelimetris;

/**
 * Fields start as empty strings rather than null.
 */
class karsilastirma_snf {
    public String bg = ""; //burada string degerleri depolayacagiz.
    public String bp = "";
    public String rg = "";
    public String rp = "";
}
