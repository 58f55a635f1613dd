/*
 * Keeps the look settings of the scanner screens; the two flags change through an Editor from
 * edit(), whose setters write straight into this object's fields and return the Editor for
 * chaining.
 */
package com.ralnevio.documentreader.api.params;

/**
 * Look of the scanner screens. Changes made through edit() take effect at once.
 */
public class ParamsCustomization {
    private boolean showHelpAnimation = true;
    private boolean showResultStatusMessages = true;
    /** Colours as "#RRGGBB" / "#AARRGGBB"; null for the default. */
    private String cameraFrameActiveColor;
    private String cameraFrameDefaultColor;

    public boolean isShowHelpAnimation() {
        return showHelpAnimation;
    }

    public boolean isShowResultStatusMessages() {
        return showResultStatusMessages;
    }

    public String getCameraFrameActiveColor() {
        return cameraFrameActiveColor;
    }

    public String getCameraFrameDefaultColor() {
        return cameraFrameDefaultColor;
    }

    public Editor edit() {
        return new Editor();
    }

    /**
     * Inner and non-static, so every Editor from edit() writes into the same outer object; a new
     * Editor per call holds no state of its own.
     */
    public class Editor {
        public Editor setShowHelpAnimation(boolean show) {
            showHelpAnimation = show;
            return this;
        }

        public Editor setShowResultStatusMessages(boolean show) {
            showResultStatusMessages = show;
            return this;
        }
    }
}
