/*
 * Builds one CurrentConditions and a list of Weather days from start events alone, since every
 * value sits in an attribute; endElement only closes a section. inCurrentConditions and weather
 * record which section is open, so a child such as condition or icon goes to the current reading
 * or to the latest forecast day.
 */
package galdeTia.ChineseNewsOnlineHK;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the weather service's XML, where every value sits in a data attribute: one
 * current_conditions element and one forecast_conditions element per day.
 */
public class XmlHandler extends DefaultHandler {

	private CurrentConditions currentConditions = null;
	private List<Weather> weatherList = new ArrayList<Weather>();
	private Weather weather = null;
	private boolean inCurrentConditions = false;

	public CurrentConditions getCurrentConditions() {
		return currentConditions;
	}

	public List<Weather> getWeatherList() {
		return weatherList;
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) {
		// The attribute is read before the tag is known; getValue returns null when data is
		// missing, and that null is stored as it is.
		String data = attributes.getValue("data");
		if (qName.equals("current_conditions")) {
			currentConditions = new CurrentConditions();
			inCurrentConditions = true;
		} else if (qName.equals("forecast_conditions")) {
			weather = new Weather();
			// The day joins the list at once and is filled in place as its children arrive.
			weatherList.add(weather);
		} else if (inCurrentConditions) {
			if (qName.equals("condition"))
				currentConditions.setCondition(data);
			else if (qName.equals("temp_c"))
				currentConditions.setCurrentTemp(data);
			else if (qName.equals("humidity"))
				currentConditions.setHumidity(data);
			else if (qName.equals("icon"))
				currentConditions.setImageUrl(data);
		} else if (weather != null) {
			if (qName.equals("day_of_week"))
				weather.setDay(data);
			else if (qName.equals("low"))
				weather.setLowTemp(data);
			else if (qName.equals("high"))
				weather.setHighTemp(data);
			else if (qName.equals("condition"))
				weather.setCondition(data);
			else if (qName.equals("icon"))
				weather.setImageUrl(data);
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName) {
		if (qName.equals("current_conditions"))
			inCurrentConditions = false;
		else if (qName.equals("forecast_conditions"))
			weather = null;
	}
}
