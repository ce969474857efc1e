/*
 * Holds one current_conditions reading as text; XmlHandler fills it through the package-private
 * setters while it parses, and the public getters read it back. Any value the XML lacks stays
 * null.
 */
package galdeTia.ChineseNewsOnlineHK;

/**
 * The weather service's current_conditions: condition, temperature in degrees Celsius,
 * humidity text and the icon path.
 */
public class CurrentConditions {

	private String condition;
	private String currentTemp;
	private String humidity;
	private String imageUrl;

	void setCondition(String value) {
		condition = value;
	}

	void setCurrentTemp(String value) {
		currentTemp = value;
	}

	void setHumidity(String value) {
		humidity = value;
	}

	void setImageUrl(String value) {
		imageUrl = value;
	}

	public String getCondition() {
		return condition;
	}

	public String getCurrentTemp() {
		return currentTemp;
	}

	public String getHumidity() {
		return humidity;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
