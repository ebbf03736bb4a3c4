package com.jy.lexiang;

/**
 * Stand-in for the app's string decoder. The app keeps its strings encoded and decodes them here;
 * this stand-in decodes nothing and hands each argument back unchanged.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    public static String decode(String s) {
        return s;
    }
}
