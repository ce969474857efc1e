/*
 * Holds one forecast day as text taken from the data attributes of forecast_conditions children,
 * set by XmlHandler in document order. The temperatures stay in whatever unit the XML gives, and
 * absent values stay null.
 */
package galdeTia.ChineseNewsOnlineHK;

/**
 * One forecast_conditions day: the day, low and high temperature, condition and icon path.
 */
public class Weather {

	private String day;
	private String lowTemp;
	private String highTemp;
	private String condition;
	private String imageUrl;

	void setDay(String value) {
		day = value;
	}

	void setLowTemp(String value) {
		lowTemp = value;
	}

	void setHighTemp(String value) {
		highTemp = value;
	}

	void setCondition(String value) {
		condition = value;
	}

	void setImageUrl(String value) {
		imageUrl = value;
	}

	public String getDay() {
		return day;
	}

	public String getLowTemp() {
		return lowTemp;
	}

	public String getHighTemp() {
		return highTemp;
	}

	public String getCondition() {
		return condition;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
