/*
 * Extends MainActivity only to add public static fields, so any class can read and write the same
 * distance, time, HR, text, age, sex and unit values without an instance.
 */
package com.torridor.pacewizardfree;

public class PaceWizardActivity extends MainActivity {

    /**
     * Unsuffixed, 1 and 2 form three parallel sets, each starting at 0.0.
     */
    public static Double WIZ_DISTANCE = 0.0;
    public static Double WIZ_TIME = 0.0;
    public static Double WIZ_HR = 0.0;

    public static Double WIZ_DISTANCE1 = 0.0;
    public static Double WIZ_TIME1 = 0.0;
    public static Double WIZ_HR1 = 0.0;

    public static Double WIZ_DISTANCE2 = 0.0;
    public static Double WIZ_TIME2 = 0.0;
    public static Double WIZ_HR2 = 0.0;

    /**
     * Starting empty means an unset string can't be told from one set to empty.
     */
    public static String WIZ_STRING = "";
    public static String WIZ_UTC_STRING = "";

    public static String WIZ_STRING1 = "";
    public static String WIZ_UTC_STRING1 = "";

    public static String WIZ_STRING2 = "";
    public static String WIZ_UTC_STRING2 = "";

    public static Double WIZ_AGE = 0.0;
    public static String WIZ_SEX = "M";

    public static String WIZ_UNITS = "English Units";

}
