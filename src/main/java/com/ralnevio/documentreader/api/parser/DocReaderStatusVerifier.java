package com.ralnevio.documentreader.api.parser;

/**
 * Combines check statuses (0 error, 1 ok, 2 not checked): an error anywhere makes an error, else
 * one ok makes ok, else not checked.
 */
public class DocReaderStatusVerifier {

    /** Status of a field after one more check of it. */
    public static int verifyFieldStatus(int current, int status) {
        return combine(current, status);
    }

    /** Status of a result after one more of its parts. */
    public static int verifyResultStatus(int current, int status) {
        return combine(current, status);
    }

    private static int combine(int a, int b) {
        if (a == 0 || b == 0)
            return 0;
        if (a == 1 || b == 1)
            return 1;
        return 2;
    }
}
