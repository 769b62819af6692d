/*
 * Lazily builds and caches a fixed lookup from board codes to display names, and defines the class
 * levels that AppUtils.buildClassKey matches by name.
 */
package com.galterix.generalappnew.util;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class BoardRegistry {
    /**
     * The constant names matter because buildClassKey compares against them, ignoring case, to
     * pick 10, 11 or 12.
     */
    public enum ClassLevel { CLASS_10, CLASS_12, CLASS_11 };
	public static HashMap<String, String> boardNames;

	public static HashMap<String, String>getBoardNames(){
		if (boardNames == null){
			// A LinkedHashMap keeps insertion order, so iterating the map yields the boards in the
			// order listed below.
			boardNames = new LinkedHashMap<>();
			// Keys are short codes that are not always the usual abbreviations: AP is Arunachal
			// Pradesh and UK is Uttarakhand, while Andhra Pradesh is ANDHRA.
			boardNames.put("CBSE", "CBSE");
			boardNames.put("ISC", "ISC");
			boardNames.put("NIOS", "NIOS");
			boardNames.put("TN", "Tamil Nadu");
			boardNames.put("ANDHRA", "Andhra Pradesh");
			boardNames.put("TS", "Telangana");
			boardNames.put("KARNATAKA", "Karnataka");
			boardNames.put("KERALA", "Kerala");
			boardNames.put("MAHARASHTRA", "Maharashtra");
			boardNames.put("MP", "Madhya Pradesh (MP)");
			boardNames.put("CG", "Chhattisgarh");
			boardNames.put("ODISHA", "Odisha");
			boardNames.put("GUJARAT", "Gujarat");
			boardNames.put("BIHAR", "Bihar");
			boardNames.put("JHARKHAND", "Jharkhand");
			boardNames.put("RAJASTHAN", "Rajasthan");
			boardNames.put("PUNJAB", "Punjab");
			boardNames.put("UP", "Uttar Pradesh (UP)");
			boardNames.put("WB", "West Bengal");
			boardNames.put("HARYANA", "Haryana");
			boardNames.put("HP", "Himachal Pradesh");
			boardNames.put("JK", "Jammu & Kashmir");
			boardNames.put("ASSAM", "Assam");
			boardNames.put("UK", "Uttarakhand");
			boardNames.put("AP", "Arunachal Pradesh");
			boardNames.put("GOA", "Goa");
			boardNames.put("MANIPUR", "Manipur");
			boardNames.put("MEGHALAYA", "Meghalaya");
			boardNames.put("TRIPURA", "Tripura");
			boardNames.put("MIZORAM", "Mizoram");
			boardNames.put("NAGALAND", "Nagaland");
		}

		return boardNames;
	}

}
