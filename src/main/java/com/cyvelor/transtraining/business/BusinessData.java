/*
 * Static values shared across the app; IP is filled in by Business.getIP.
 */
package com.cyvelor.transtraining.business;

public class BusinessData {
    public static volatile boolean isValidation = false;
    public static String IP;
}
