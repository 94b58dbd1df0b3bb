package com.radaee.util;

/**
 * Class containing all constants for all pdf projects.
 */
public class Constants {
	/** package of project: {@value} */
	public static final String KEY_DRAROTRO_PACKAGE_PROJECT = "com.drarotro.mobile.dmi.dmiopenbee";
	/** package of project: {@value} */
	public static final String KEY_BLGED_PACKAGE_PROJECT = "com.bergerlevrault.BLGED";
	/** package of project: {@value} */
	public static final String KEY_SAGEDOCS_PACKAGE_PROJECT = "com.drarotro.dmi.SDM";
	/** package of project: {@value} */
	public static final String KEY_KOMIDOC_PACKAGE_PROJECT = "com.konicaminolta.KMD";
	/** package of project: {@value} */
	public static final String KEY_KOMICLOUD_PACKAGE_PROJECT = "com.konicaminolta.KMC";
	/** package of project: {@value} */
	public static final String KEY_FILEMANNER_PACKAGE_PROJECT = "sg.com.genoko.filemanner";

	/**
	 * License code of the project {@link #KEY_DRAROTRO_PACKAGE_PROJECT}.
	 */
	public static final  String DRAROTRO_SERIAL_RADAEE = "RADAEE_SERIAL_PLACEHOLDER_1";

	/**
	 * Company of the project {@link #KEY_DRAROTRO_PACKAGE_PROJECT}.
	 */
	public static final String DRAROTRO_RADAEE_COMPANY = "Example Company";

	/**
	 * Mail of the project {@link #KEY_DRAROTRO_PACKAGE_PROJECT}.
	 */
	public static final String DRAROTRO_RADAEE_MAIL = "mobile.dev@company.example";


	/**
	 * License code of the project {@link #KEY_KOMIDOC_PACKAGE_PROJECT}.
	 */
	public static final  String KOMIDOCS_SERIAL_RADAEE = "RADAEE_SERIAL_PLACEHOLDER_2";

	/**
	 * License code of the project {@link #KEY_SAGEDOCS_PACKAGE_PROJECT}.
	 */
	public static final  String SAGEDOCS_SERIAL_RADAEE = "RADAEE_SERIAL_PLACEHOLDER_3";

	/**
	 * License code of the project {@link #KEY_FILEMANNER_PACKAGE_PROJECT}.
	 */
	public static final  String FILEMANNER_SERIAL_RADAEE = "RADAEE_SERIAL_PLACEHOLDER_4";


	/**
	 * License code of the project {@link #KEY_KOMICLOUD_PACKAGE_PROJECT}.
	 */
	public static final  String KOMICLOUD_SERIAL_RADAEE = "RADAEE_SERIAL_PLACEHOLDER_5";


	/**
	 * License code of the project {@link #KEY_BLGED_PACKAGE_PROJECT}.
	 */
	public static final  String BLGED_SERIAL_RADAEE = "RADAEE_SERIAL_PLACEHOLDER_6";


}
