package com.ralnevio.documentreader.api.errors;

/**
 * Error reported by the document reader, with its code (for example 1 not initialized, 2 wrong
 * input, 101..111 licence errors); 0 when it only wraps another error.
 */
public class DocumentReaderException extends Exception {
    private final int errorCode;

    public DocumentReaderException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public DocumentReaderException(int errorCode) {
        this.errorCode = errorCode;
    }

    public DocumentReaderException(String message) {
        this(0, message);
    }

    public DocumentReaderException(Throwable cause) {
        super(cause);
        this.errorCode = 0;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
