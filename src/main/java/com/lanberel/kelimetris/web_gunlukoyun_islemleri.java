/*
 * Declares an empty class with no fields or methods.
 */
package com.lanberel.kelimetris;

public class web_gunlukoyun_islemleri {
}
