package com.ralnevio.common.enums;

/**
 * Screen layouts of the capture screen: 0 portrait, 1 landscape left, 2 landscape right.
 */
public class LayoutOrientation {
    public static final int PORTRAIT = 0;
    public static final int LANDSCAPE_LEFT = 1;
    public static final int LANDSCAPE_RIGHT = 2;

    /**
     * Rotation in degrees of the given layout: 0, 90 or 270; anything else is portrait (0).
     */
    public static int getDegreeValue(int orientation) {
        switch (orientation) {
            case LANDSCAPE_LEFT:
                return 90;
            case LANDSCAPE_RIGHT:
                return 270;
            default:
                return 0;
        }
    }
}
