package com.nd.commplatform.widget;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * The areas a profile or a search names, read from the asset area.csv: one area a line,
 * "code,name,province code" (empty for a province). An unknown code or name gives "".
 */
public class AreaCsv {
	private static AreaCsv instance;
	private final List<String[]> rows = new ArrayList<String[]>();

	private AreaCsv(Context context) {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					context.getAssets().open("area.csv"), "UTF-8"));
			String line;
			while ((line = in.readLine()) != null) {
				if (line.trim().length() > 0) {
					rows.add((line + ",").split(",", -1));
				}
			}
			in.close();
		} catch (Exception e) {
			rows.clear();
		}
	}

	public static synchronized AreaCsv getInstance(Context context) {
		if (instance == null) {
			instance = new AreaCsv(context);
		}
		return instance;
	}

	public String getName(String code) {
		for (String[] row : rows) {
			if (row[0].equals(code)) {
				return row[1];
			}
		}
		return "";
	}

	public String getCode(String name) {
		for (String[] row : rows) {
			if (row[1].equals(name)) {
				return row[0];
			}
		}
		return "";
	}

	public List<String> getProvinces() {
		List<String> list = new ArrayList<String>();
		for (String[] row : rows) {
			if (row[2].length() == 0) {
				list.add(row[1]);
			}
		}
		return list;
	}

	/** The cities of a province by its name; a province without cities has one, "". */
	public List<String> getCities(String province) {
		String code = getCode(province);
		List<String> list = new ArrayList<String>();
		for (String[] row : rows) {
			if (row[2].length() > 0 && row[2].equals(code)) {
				list.add(row[1]);
			}
		}
		if (list.isEmpty()) {
			list.add("");
		}
		return list;
	}

	/** The name of the province of an area code (a province's own name for a province). */
	public String getProvinceOf(String code) {
		for (String[] row : rows) {
			if (row[0].equals(code)) {
				return row[2].length() == 0 ? row[1] : getName(row[2]);
			}
		}
		return "";
	}
}
