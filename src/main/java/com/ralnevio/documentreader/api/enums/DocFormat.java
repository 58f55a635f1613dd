/*
 * Integer codes for a document's page format, plus a source-retained IntDef that lets Android lint
 * check ints annotated with DocFormatValues against these six values.
 */
package com.ralnevio.documentreader.api.enums;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Documents page format.
 */
public class DocFormat
{
//======================================================================
//=====================      Constants       ===========================
//======================================================================

	public static final int CUSTOM = 1000; 	//For documents with custom format
	public static final int FLEXIBLE = 1002; 	//For non-standard format
	public static final int ID1 = 0;			//For documents with card format: "ID-1" (IDENTITY_CARD, DRIVER_LICENSE, VISA)
	public static final int ID2 = 1;			//For documents with form factor "ID-2"
	public static final int ID3 = 2;			//For documents with form factor "ID-3" (PASSPORT)

	/**
	 * Value 5 leaves 3 and 4 unassigned, and CUSTOM and FLEXIBLE sit far above at 1000 and 1002
	 * with 1001 unused, so the codes are not a dense range.
	 */
	public static final int ID3_x2 = 5;

	@Retention(RetentionPolicy.SOURCE)
	@IntDef({CUSTOM, FLEXIBLE, ID1, ID2, ID3, ID3_x2})
	public @interface DocFormatValues {}
}
