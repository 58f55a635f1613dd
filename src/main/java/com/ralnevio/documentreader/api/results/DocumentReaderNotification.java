package com.ralnevio.documentreader.api.results;

/**
 * A progress message of the core (chip reading): code (upper 16 bits the group, lower the data
 * file) and value.
 */
public class DocumentReaderNotification {
    public int code;
    public int value;
}
