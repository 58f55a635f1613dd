package com.ralnevio.documentreader.api.results;

/**
 * A processing scenario the core offers.
 */
public class DocumentReaderScenario {
    public String name;
    public String caption;
    public String description;
    public boolean uvTorch;
    public boolean seriesProcessMode;
}
