/*
 * Declares an empty public class with no fields or methods.
 */
package com.lanberel.kelimetris;

public class MesajlarSnf {

}
