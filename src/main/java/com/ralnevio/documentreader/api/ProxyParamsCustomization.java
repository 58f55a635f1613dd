/*
 * Static helpers that give the scanner screens their look: the settings of the DocumentReader
 * singleton's customization() where it has them, otherwise the defaults below (sizes in dp turned
 * into pixels with the given Context).
 */
package com.ralnevio.documentreader.api;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.util.TypedValue;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.ralnevio.common.utils.RegulaLog;
import com.ralnevio.documentreader.api.results.DocumentReaderScenarioFull;

class ProxyParamsCustomization {

    /** Width / height of an ID-1 card (85.60 x 53.98 mm). */
    private static final double ID1_RATIO = 85.60 / 53.98;

    static String getStatus() {
        return null;
    }

    static String getResultStatus() {
        return null;
    }

    static boolean isShowStatusMessages() {
        return true;
    }

    static boolean isShowResultStatusMessages() {
        return DocumentReader.Instance().customization().isShowResultStatusMessages();
    }

    static boolean isShowHelpAnimation() {
        return DocumentReader.Instance().customization().isShowHelpAnimation();
    }

    static boolean isShowNextPageAnimation() {
        return true;
    }

    /**
     * The preview is darkened around the frame, except for the infrared camera.
     */
    static boolean isShowBackgroundMask(DocumentReaderScenarioFull scenario, int cameraId) {
        return scenario != null && !ProxyFunctionality.isInfraredCamera(cameraId);
    }

    static int getStatusTextColor() {
        return Color.WHITE;
    }

    static Typeface getStatusTextFont() {
        return Typeface.DEFAULT;
    }

    /** In sp. */
    static int getStatusTextSize() {
        return 18;
    }

    static int getStatusBackgroundColor(Context context) {
        return Color.TRANSPARENT;
    }

    static int getResultStatusTextColor() {
        return Color.WHITE;
    }

    static Typeface getResultStatusTextFont() {
        return Typeface.DEFAULT_BOLD;
    }

    /** In sp. */
    static int getResultStatusTextSize() {
        return 18;
    }

    static int getResultStatusBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.blackText);
    }

    static int getMultipageButtonBackgroundColor(Context context) {
        return ContextCompat.getColor(context, R.color.reg_green_ok);
    }

    static int getActivityIndicatorColor(Context context) {
        return Color.WHITE;
    }

    /** 0: the status in its place above the frame; more: floating, the frame's half size times it. */
    static double getStatusPositionMultiplier() {
        return 0;
    }

    static double getResultStatusPositionMultiplier() {
        return 0;
    }

    static double getCustomStatusPositionMultiplier() {
        return 0;
    }

    static SpannableString getCustomLabelStatus() {
        return null;
    }

    static Drawable getBorderBackgroundImage(Context context) {
        return null;
    }

    static float getBackgroundMaskAlpha() {
        return 0.5f;
    }

    static float getCameraFrameCornerRadius() {
        return 10;
    }

    static Paint.Cap getCameraFrameLineCap() {
        return Paint.Cap.BUTT;
    }

    static int getCameraFrameOffsetWidth() {
        return 0;
    }

    /** 1 centred. */
    static double getCameraFrameVerticalPositionMultiplier() {
        return 1;
    }

    static int getCameraFrameBorderWidth(Context context) {
        return dp(context, 3);
    }

    /** 0 rounded rectangle, 1 corners only. */
    static int getCameraFrameShapeType() {
        return 0;
    }

    static int getCameraFrameLineLength(Context context) {
        return dp(context, 25);
    }

    static int getCameraFrameDefaultColor() {
        return color(DocumentReader.Instance().customization().getCameraFrameDefaultColor(), Color.WHITE);
    }

    static int getCameraFrameActiveColor() {
        return color(DocumentReader.Instance().customization().getCameraFrameActiveColor(), Color.GREEN);
    }

    /**
     * Width / height of the frame on a portrait screen: the scenario's ratio, else that of an ID-1
     * card; a double page spread is half as wide for its height.
     */
    static double getCameraFramePortraitAspectRatio(String frame, boolean doublePageSpread, DocumentReaderScenarioFull scenario) {
        double ratio = scenario != null && scenario.frameKWHPortrait > 0 ? scenario.frameKWHPortrait : ID1_RATIO;
        return doublePageSpread ? ratio / 2 : ratio;
    }

    static double getCameraFrameLandscapeAspectRatio(String frame, boolean doublePageSpread, DocumentReaderScenarioFull scenario) {
        double ratio = scenario != null && scenario.frameKWHLandscape > 0 ? scenario.frameKWHLandscape : ID1_RATIO;
        return doublePageSpread ? ratio / 2 : ratio;
    }

    static Drawable getCloseButtonDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
    }

    static Drawable getCameraSwitchButtonDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_rotate);
    }

    static Drawable getTorchImageOnDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.star_big_on);
    }

    static Drawable getTorchImageOffDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.star_big_off);
    }

    static Drawable getChangeFrameExpandButtonDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.arrow_up_float);
    }

    static Drawable getChangeFrameCollapseButtonDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.arrow_down_float);
    }

    static Drawable getCaptureButtonDrawable(Context context) {
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_camera);
    }

    /** In pixels. */
    static float getToolbarSize(Context context) {
        return dp(context, 64);
    }

    /** The document to show: a passport page for MRZ scenarios, else a card. */
    static Drawable getHelpAnimationImage(Context context, DocumentReaderScenarioFull scenario) {
        boolean mrz = scenario != null && scenario.name != null && scenario.name.toLowerCase().contains("mrz");
        return ContextCompat.getDrawable(context, mrz ? R.drawable.reg_nfc_passport : R.drawable.reg_nfc_id);
    }

    static ImageView.ScaleType getHelpAnimationImageScaleType() {
        return ImageView.ScaleType.FIT_CENTER;
    }

    static Matrix getHelpAnimationImageMatrix() {
        return null;
    }

    static Drawable getMultipageAnimationFrontImage(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.reg_nfc_id);
    }

    static ImageView.ScaleType getMultipageAnimationFrontImageScaleType() {
        return ImageView.ScaleType.FIT_CENTER;
    }

    static Matrix getMultipageAnimationFrontImageMatrix() {
        return null;
    }

    static Drawable getMultipageAnimationBackImage(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.reg_nfc_id);
    }

    static ImageView.ScaleType getMultipageAnimationBackImageScaleType() {
        return ImageView.ScaleType.FIT_CENTER;
    }

    static Matrix getMultipageAnimationBackImageMatrix() {
        return null;
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }

    private static int color(String value, int defaultColor) {
        if (value == null || value.isEmpty())
            return defaultColor;
        try {
            return Color.parseColor(value);
        } catch (IllegalArgumentException e) {
            RegulaLog.e("Wrong colour " + value);
            return defaultColor;
        }
    }
}
