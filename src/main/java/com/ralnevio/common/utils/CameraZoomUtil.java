package com.ralnevio.common.utils;

import com.ralnevio.common.RegCameraFragment;

import java.util.List;

/**
 * Turns zoom ratios into the zoom levels of a camera (indexes in its list of zoom ratios, in
 * hundredths: 100 = no zoom).
 */
public class CameraZoomUtil {

    /**
     * Level whose ratio is nearest the given one (2.0 = 2x); 0 without zoom ratios.
     */
    public static int getZoomFactor(RegCameraFragment camera, float zoomRatio) {
        List<Integer> ratios = camera.getZoomRatios();
        if (ratios == null || ratios.isEmpty()) return 0;
        int wanted = Math.round(zoomRatio * 100);
        int best = 0;
        for (int i = 1; i < ratios.size() && i <= camera.getMaxZoom(); i++) {
            if (Math.abs(ratios.get(i) - wanted) < Math.abs(ratios.get(best) - wanted))
                best = i;
        }
        return best;
    }

    /**
     * Level after a pinch gesture that scaled the picture by scaleFactor from the current zoom.
     */
    public static int getZoomLevelByScaleFactor(RegCameraFragment camera, float scaleFactor) {
        List<Integer> ratios = camera.getZoomRatios();
        if (ratios == null || ratios.isEmpty()) return camera.getZoom();
        float ratio = camera.getZoomRatio() * scaleFactor;
        float min = ratios.get(0) / 100f;
        float max = ratios.get(Math.min(camera.getMaxZoom(), ratios.size() - 1)) / 100f;
        return getZoomFactor(camera, Math.max(min, Math.min(max, ratio)));
    }
}
