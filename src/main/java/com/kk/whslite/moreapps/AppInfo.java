package com.kk.whslite.moreapps;

/**
 * One app of the "more apps" list, filled by Gson from allAps.php's list.
 */
public class AppInfo {

	/**
	 * Gson matches these field names to each list entry's keys. An absent key leaves the field
	 * null, and rating stays text.
	 */
	private String name;
	private String description;
	private String rating;
	private String category;
	private String iconUrl;
	private String packageName;

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public String getRating() {
		return rating;
	}

	public String getCategory() {
		return category;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public String getPackageName() {
		return packageName;
	}
}
