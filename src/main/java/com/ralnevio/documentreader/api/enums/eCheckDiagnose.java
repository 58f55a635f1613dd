/*
 * Integer codes for the outcome of document checks: 0 for unknown, 1 for pass, and the rest for
 * specific failure reasons. The codes are grouped in the comments by the kind of check rather than
 * by value. The CheckDiagnoseValues IntDef lets Android lint restrict annotated ints to its listed
 * names. No constant uses 6 or 9, and the groups interleave numerically, so a code is identified
 * only by comparing its value.
 */
package com.ralnevio.documentreader.api.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Processing diagnostics. Error check result.
 */
public class eCheckDiagnose
{
	/**
	 * Diagnose unknown
	 */
	public static final int UNKNOWN = 0;

	/*
		Success
	 */

	/**
	 * Checks passed successfully
	 */
	public static final int PASS = 1;

	/*
		Common errors
	 */

	/**
	 * Module reports argument is invalid
	 */
	public static final int INVALID_INPUT_DATA = 2;

	/**
	 * Internal module errors
	 */
	public static final int INTERNAL_ERROR = 3;

	/**
	 * Module reports exception
	 */
	public static final int EXCEPTION_IN_MODULE = 4;

	/**
	 * Results came uncertain
	 */
	public static final int UNCERTAIN_VERIFICATION = 5;

	/*
		No images errors
	 */

	/**
	 * Necessary table image wasn't found
	 */
	public static final int NECESSARY_IMAGE_NOT_FOUND = 7;

	/**
	 * No left and right page images of recognized document
	 */
	public static final int PHOTO_SIDES_NOT_FOUND = 8;

	/*
		Internal structure errors
	 */

	/**
	 * Checksum doesn't match its value in fields
	 */
	public static final int INVALID_CHECKSUM = 10;

	/**
	 * Document fields contains errors
	 */
	public static final int SYNTAX_ERROR = 11;

	/**
	 * Fields contains logic errors
	 */
	public static final int LOGIC_ERROR = 12;

	/*
		Glare errors
	 */

	/**
	 * Glare in the parallel image axial system.
	 */
	public static final int BAD_AREA_IN_AXIAL= 60;

	/*
		Consistency errors
	 */

	/**
	 * Data info fields are inconsistent
	 */
	public static final int SOURCES_COMPARISON_ERROR = 13;

	/**
	 * Common graphics and fields logic error
	 */
	public static final int FIELDS_COMPARISON_LOGIC_ERROR = 14;

	/**
	 * Fields has invalid format to incorporate into document
	 */
	public static final int INVALID_FIELD_FORMAT = 15;

	/*
		UV, IR, Luminescence features errors
	 */

	/**
	 * True luminescence check failed
	 */
	public static final int TRUE_LUMINISCENCE_ERROR = 20;

	/**
	 * Fluorescent zones in luminescent layer are invisible
	 */
	public static final int FALSE_LUMINISCENCE_ERROR = 21;

	/**
	 * Fluorescent fiber doesn't match
	 */
	public static final int FIXED_PATTERN_ERROR = 22;

	/**
	 * Contrast in IR light is too low
	 */
	public static final int LOW_CONTRAST_IN_IR_LIGHT = 23;

	/**
	 * Background pattern doesn't match the reference image
	 */
	public static final int BACKGROUND_COMPARISON_ERROR = 25;

	/**
	 * Photo file doesn't contain Black-White zones
	 */
	public static final int PHOTO_FALSE_LUMINISCENCE = 27;

	/**
	 * Shift between images is too large
	 */
	public static final int TOO_MUCH_SHIFT = 28;

	/**
	 * Too many translucent objects in the document
	 */
	public static final int TOO_MANY_OBJECTS = 31;

	/*
		Fibers
	 */

	/**
	 * Fibers areas are not found in the image.
	 */
	public static final int FIBERS_NOT_FOUND = 30;

	/*
		Glare errors on photo in the Face detection
	 */

	/**
	 * Light was reflected from the inner glare into the face or MRZ.
	 */
	public static final int FIELD_POS_CORRECTOR_HIGHLIGHT_IR = 80;

	/**
	 * Light was reflected from the external glare into the face photo.
	 */
	public static final int FIELD_POS_CORRECTOR_GLARES_IN_PHOTO_AREA = 81;

	/*
		Other errors
	 */

	/**
	 * Paint marks containing UV-luminescence fibers are present in document
	 */
	public static final int SPECKS_IN_UV = 33;

	/**
	 * Resolution of document image is too low
	 */
	public static final int TOO_LOW_RESOLUTION = 34;


	/*
		Paper, element and luminescence errors
	 */

	public static final int FALSE_IPI_PARAMETERS = 65;

	/**
	 * 42, 43 and 44 follow VISIBLE_ELEMENT_ABSENT (41), which is declared much further down, and
	 * come before the 50s of the paper group.
	 */
	public static final int ELEMENT_SHOULD_BE_COLORED = 42;
	public static final int ELEMENT_SHOULD_BE_GRAYSCALE = 43;
	public static final int PHOTO_WHITE_IR_DONT_MATCH = 44;

	/**
	 * 55 and 51 belong numerically with the UV dull paper codes 50 and 52 to 54 below, while 24
	 * and 26 flank BACKGROUND_COMPARISON_ERROR (25) from the luminescence group.
	 */
	public static final int FALSE_LUMINISCENCE_IN_BLANK = 55;
	public static final int FALSE_LUMINISCENCE_IN_MRZ = 51;
	public static final int INCORRECT_BACKGROUND_LIGHT = 24;
	public static final int INCORRECT_TEXT_COLOR = 26;

	/**
	 * 50 through 55 are split between these four fields and FALSE_LUMINISCENCE_IN_MRZ (51) and
	 * FALSE_LUMINISCENCE_IN_BLANK (55) above; a received 52, for example, resolves to
	 * UV_DULL_PAPER_PHOTO.
	 */
	public static final int UV_DULL_PAPER_BLANK = 53;
	public static final int UV_DULL_PAPER_ERROR = 54;
	public static final int UV_DULL_PAPER_MRZ = 50;
	public static final int UV_DULL_PAPER_PHOTO = 52;

	/*
		Mobile errors
	 */

	public static final int FINISHED_BY_TIMEOUT = 186;

	/**
	 * 100 to 104 form one hologram range, declared with 101 last; match on value, since the field
	 * order does not follow it.
	 */
	public static final int HOLOGRAM_ELEMENT_ABSENT = 100;
	public static final int HOLOGRAM_ELEMENT_PRESENT = 102;
	public static final int HOLOGRAM_FRAMES_IS_ABSENT = 103;
	public static final int HOLOGRAM_HOLO_FIELD_IS_ABSENT = 104;
	public static final int HOLOGRAM_SIDE_TOP_IMAGES_ABSENT = 101;

	/**
	 * The HOLO codes take 180 to 183 and 185; 184 between them is ALGORITHM_STEPS_ERROR, and 186
	 * is FINISHED_BY_TIMEOUT, so this range is shared with codes from other groups.
	 */
	public static final int HOLO_ELEMENT_SHAPE_ERROR = 183;
	public static final int HOLO_PHOTO_FACE_COMPARISON_FAILED = 181;
	public static final int HOLO_PHOTO_FACE_GLARE_IN_CENTER_ABSENT = 182;
	public static final int HOLO_PHOTO_FACE_NOT_DETECTED = 180;
	public static final int HOLO_AREAS_NOT_LOADED = 185;

	/**
	 * 40 and 41 bracket the OVI codes 90 to 96, which are declared in the order 93, 96, 94, 92,
	 * 91, 90, 95, so a result of 94 reads as OVI_BAD_COLOR_SIDE regardless of its position.
	 */
	public static final int INVISIBLE_ELEMENT_PRESENT = 40;
	public static final int OVI_BAD_COLOR_FRONT = 93;
	public static final int OVI_BAD_COLOR_PERCENT = 96;
	public static final int OVI_BAD_COLOR_SIDE = 94;
	public static final int OVI_COLOR_INVARIABLE = 92;
	public static final int OVI_INSUFFICIENT_AREA = 91;
	public static final int OVI_IR_INVISIBLE = 90;
	public static final int OVI_WIDE_COLOR_SPREAD = 95;
	public static final int VISIBLE_ELEMENT_ABSENT = 41;

	/**
	 * 110 through 121 are taken without gaps by the photo shape and pattern codes, with 120 and
	 * 121 declared first; 122 is DOCUMENT_IS_CANCELLING below.
	 */
	public static final int PHOTO_CORNERS_IS_WRONG = 121;
	public static final int PHOTO_IS_NOT_RECTANGLE = 120;
	public static final int PHOTO_PATTERN_DIFFERENT_COLORS = 112;
	public static final int PHOTO_PATTERN_DIFFERENT_LINES_THICKNESS = 119;
	public static final int PHOTO_PATTERN_INTERRUPTED = 110;
	public static final int PHOTO_PATTERN_INVALID_COLOR = 116;
	public static final int PHOTO_PATTERN_IR_VISIBLE = 113;
	public static final int PHOTO_PATTERN_NOT_INTERSECT = 114;
	public static final int PHOTO_PATTERN_PATTERN_NOT_FOUND = 118;
	public static final int PHOTO_PATTERN_SHIFTED = 111;
	public static final int PHOTO_PATTERN_SHIFTED_VERT = 117;
	public static final int PHOTO_SIZE_IS_WRONG = 115;

	/**
	 * 130 to 133 cover expected text colors and are separate values from INCORRECT_TEXT_COLOR
	 * (26).
	 */
	public static final int TEXT_COLOR_SHOULD_BE_BLUE = 130;
	public static final int TEXT_COLOR_SHOULD_BE_GREEN = 131;
	public static final int TEXT_COLOR_SHOULD_BE_RED = 132;
	public static final int TEXT_SHOULD_BE_BLACK = 133;

	/**
	 * 150 to 156 run in declaration order; 157 to 159 are unused, and the next code is
	 * MOBILE_IMAGES_UNSUITABLE_LIGHT_CONDITIONS at 160.
	 */
	public static final int PORTRAIT_COMPARISON_PORTRAITS_DIFFER = 150;
	public static final int PORTRAIT_COMPARISON_NO_SERVICE_REPLY = 151;
	public static final int PORTRAIT_COMPARISON_SERVICE_ERROR = 152;
	public static final int PORTRAIT_COMPARISON_NOT_ENOUGH_IMAGES = 153;
	public static final int PORTRAIT_COMPARISON_NO_LIVE_PHOTO = 154;
	public static final int PORTRAIT_COMPARISON_NO_SERVICE_LICENSE = 155;
	public static final int PORTRAIT_COMPARISON_NO_PORTRAIT_DETECTED = 156;

	/**
	 * 170 is the only fingerprint code, and 171 to 179 are not used by any constant here.
	 */
	public static final int FINGERPRINTS_COMPARISON_MISMATCH = 170;

	/**
	 * 140 to 143 follow TEXT_SHOULD_BE_BLACK (133) after a gap of 134 to 139.
	 */
	public static final int BARCODE_WAS_READ_WITH_ERRORS = 140;
	public static final int BARCODE_DATA_FORMAT_ERROR = 141;
	public static final int BARCODE_SIZE_PARAMS_ERROR = 142;
	public static final int NOT_ALL_BARCODES_READ = 143;

	/**
	 * 122 extends the 110 to 121 photo range by one, although it is declared apart from it.
	 */
	public static final int DOCUMENT_IS_CANCELLING = 122;

	/**
	 * 160 and 161 are the only codes in the 160s.
	 */
	public static final int MOBILE_IMAGES_UNSUITABLE_LIGHT_CONDITIONS = 160;
	public static final int MOBILE_IMAGES_WHITE_UV_NO_DIFFERENCE = 161;

	/**
	 * 184 lies inside the HOLO range, between HOLO_ELEMENT_SHAPE_ERROR (183) and
	 * HOLO_AREAS_NOT_LOADED (185).
	 */
	public static final int ALGORITHM_STEPS_ERROR = 184;

	/**
	 * 190 is the largest value in the class, four above FINISHED_BY_TIMEOUT (186); 187 to 189 are
	 * unassigned.
	 */
	public static final int LAST_DIAGNOSE_VALUE = 190;

	/**
	 * Source retention keeps CheckDiagnoseValues out of the compiled classes. Lint reports any int
	 * passed where this annotation is required unless that int is one of the names in this list,
	 * so a new diagnose code must be listed here as well as declared.
	 */
	@Retention(RetentionPolicy.SOURCE)
	@IntDef({UNKNOWN, PASS,
			INVALID_INPUT_DATA, INTERNAL_ERROR, EXCEPTION_IN_MODULE, UNCERTAIN_VERIFICATION,
			NECESSARY_IMAGE_NOT_FOUND, PHOTO_SIDES_NOT_FOUND,
			INVALID_CHECKSUM, SYNTAX_ERROR, LOGIC_ERROR,
			SOURCES_COMPARISON_ERROR, FIELDS_COMPARISON_LOGIC_ERROR, INVALID_FIELD_FORMAT,
			TRUE_LUMINISCENCE_ERROR, FALSE_LUMINISCENCE_ERROR, FIXED_PATTERN_ERROR, LOW_CONTRAST_IN_IR_LIGHT, BACKGROUND_COMPARISON_ERROR,
			PHOTO_FALSE_LUMINISCENCE, TOO_MUCH_SHIFT, TOO_MANY_OBJECTS, FIBERS_NOT_FOUND,
			SPECKS_IN_UV, TOO_LOW_RESOLUTION, FALSE_IPI_PARAMETERS,

			ELEMENT_SHOULD_BE_COLORED, ELEMENT_SHOULD_BE_GRAYSCALE, PHOTO_WHITE_IR_DONT_MATCH
			, FALSE_LUMINISCENCE_IN_BLANK, FALSE_LUMINISCENCE_IN_MRZ, INCORRECT_BACKGROUND_LIGHT, INCORRECT_TEXT_COLOR
			, UV_DULL_PAPER_BLANK, UV_DULL_PAPER_ERROR, UV_DULL_PAPER_MRZ, UV_DULL_PAPER_PHOTO
			, FIELD_POS_CORRECTOR_HIGHLIGHT_IR, FIELD_POS_CORRECTOR_GLARES_IN_PHOTO_AREA
			, BAD_AREA_IN_AXIAL
			, HOLOGRAM_ELEMENT_ABSENT, HOLOGRAM_ELEMENT_PRESENT, HOLOGRAM_FRAMES_IS_ABSENT, HOLOGRAM_HOLO_FIELD_IS_ABSENT, HOLOGRAM_SIDE_TOP_IMAGES_ABSENT
			, HOLO_ELEMENT_SHAPE_ERROR, HOLO_PHOTO_FACE_COMPARISON_FAILED, HOLO_PHOTO_FACE_GLARE_IN_CENTER_ABSENT, HOLO_PHOTO_FACE_NOT_DETECTED, HOLO_AREAS_NOT_LOADED
			, INVISIBLE_ELEMENT_PRESENT, OVI_BAD_COLOR_FRONT, OVI_BAD_COLOR_PERCENT, OVI_BAD_COLOR_SIDE, OVI_COLOR_INVARIABLE, OVI_INSUFFICIENT_AREA, OVI_IR_INVISIBLE
				, OVI_WIDE_COLOR_SPREAD, VISIBLE_ELEMENT_ABSENT
			, PHOTO_CORNERS_IS_WRONG, PHOTO_IS_NOT_RECTANGLE, PHOTO_PATTERN_DIFFERENT_COLORS, PHOTO_PATTERN_DIFFERENT_LINES_THICKNESS, PHOTO_PATTERN_INTERRUPTED
				, PHOTO_PATTERN_INVALID_COLOR
				, PHOTO_PATTERN_IR_VISIBLE, PHOTO_PATTERN_NOT_INTERSECT, PHOTO_PATTERN_PATTERN_NOT_FOUND, PHOTO_PATTERN_SHIFTED, PHOTO_PATTERN_SHIFTED_VERT
				, PHOTO_SIZE_IS_WRONG
			, TEXT_COLOR_SHOULD_BE_BLUE, TEXT_COLOR_SHOULD_BE_GREEN, TEXT_COLOR_SHOULD_BE_RED, TEXT_SHOULD_BE_BLACK
			, FINISHED_BY_TIMEOUT
			, PORTRAIT_COMPARISON_PORTRAITS_DIFFER, PORTRAIT_COMPARISON_NO_SERVICE_REPLY, PORTRAIT_COMPARISON_SERVICE_ERROR, PORTRAIT_COMPARISON_NOT_ENOUGH_IMAGES,
				PORTRAIT_COMPARISON_NO_LIVE_PHOTO, PORTRAIT_COMPARISON_NO_SERVICE_LICENSE, PORTRAIT_COMPARISON_NO_PORTRAIT_DETECTED
			, FINGERPRINTS_COMPARISON_MISMATCH
			, BARCODE_WAS_READ_WITH_ERRORS, BARCODE_DATA_FORMAT_ERROR, BARCODE_SIZE_PARAMS_ERROR, NOT_ALL_BARCODES_READ
			, DOCUMENT_IS_CANCELLING
			, MOBILE_IMAGES_UNSUITABLE_LIGHT_CONDITIONS, MOBILE_IMAGES_WHITE_UV_NO_DIFFERENCE
			, ALGORITHM_STEPS_ERROR})
	public @interface CheckDiagnoseValues {}
}
