/*
 * Makes a GMT offset in minutes the JVM default TimeZone: a cloned GMT zone gets the offset in
 * milliseconds and an ID such as GMT+01:30, then is installed and logged.
 */
package br.org.dortanix.date;

import br.org.dortanix.dtv.resources.LoggerFactoryProxy;

import java.util.TimeZone;

import org.slf4j.Logger;

public abstract class TimeZoneSetter {

	private static Logger logger = LoggerFactoryProxy.getLogger("br.org.dortanix.date.TOTAdapter");

	/**
	 * Set the java default TimeZone to the given offset from GMT.
	 * 
	 * @param offset
	 *            Offset from GMT in minutes
	 */
	public static void setTimeZone(int offset) {
		TimeZone gmt = (TimeZone) TimeZone.getTimeZone("GMT").clone();
		gmt.setRawOffset(offset * 60 * 1000);

		StringBuffer buffer = new StringBuffer("GMT");
		if (offset != 0) {
			buffer.append(offset > 0 ? '+' : '-');
			// Offsets under 600 minutes are under ten hours, so the hour gets a leading zero; 90
			// traces to GMT+01:30.
			if (Math.abs(offset) < 600) {
				buffer.append('0');
			}
			buffer.append(Math.abs(offset / 60));
			buffer.append(":");
			int minutes = Math.abs(offset) % 60;
			buffer.append(minutes);
			// A zero minute count appends only "0", so this second zero makes 60 read GMT+01:00.
			if (minutes == 0) {
				buffer.append('0');
			}
		}

		gmt.setID(buffer.toString());
		TimeZone.setDefault(gmt);

		logger.debug("default TimeZone set to {}", gmt);
	}

}
