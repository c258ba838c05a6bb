/*
 * Holds the server base address, taken from StatiklerSnf.SERVISADRES.
 */
package com.lanberel.kelimetris.api;

import com.lanberel.kelimetris.StatiklerSnf;

public class APIUrl {
    public static final String BASE_URL = StatiklerSnf.SERVISADRES;
}
