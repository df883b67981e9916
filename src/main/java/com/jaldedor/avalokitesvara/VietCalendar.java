package com.jaldedor.avalokitesvara;

/**
 * Vietnamese lunar calendar. New moons and the sun's longitude are computed astronomically for the
 * given time zone (7.0 for Vietnam); the lunar month 11 is the one holding the winter solstice,
 * and a lunar year of 13 months repeats, as its leap month, the first month without a major solar
 * term.
 */
public class VietCalendar {
	private static final String[] CAN = { "Giáp", "Ất", "Bính", "Đinh", "Mậu", "Kỷ", "Canh",
			"Tân", "Nhâm", "Quý" };
	private static final String[] CHI = { "Tý", "Sửu", "Dần", "Mão", "Thìn", "Tỵ", "Ngọ", "Mùi",
			"Thân", "Dậu", "Tuất", "Hợi" };
	private static final String[] THU = { "Chủ Nhật", "Thứ Hai", "Thứ Ba", "Thứ Tư", "Thứ Năm",
			"Thứ Sáu", "Thứ Bảy" };
	/** Mean length of a lunation in days, and the Julian day of the new moon of 1900-01-01. */
	private static final double SYNODIC_MONTH = 29.530588853;
	private static final double NEW_MOON_1900 = 2415021.076998695;

	public static int INT(double d) {
		return (int) Math.floor(d);
	}

	/** Julian day number of a solar date; dates before 1582-10-15 are taken as Julian. */
	static int jdFromDate(int dd, int mm, int yy) {
		int a = (14 - mm) / 12;
		int y = yy + 4800 - a;
		int m = mm + 12 * a - 3;
		int jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - y / 100 + y / 400 - 32045;
		if (jd < 2299161) {
			jd = dd + (153 * m + 2) / 5 + 365 * y + y / 4 - 32083;
		}
		return jd;
	}

	/** Julian day (fractional, UT) of the k-th new moon after that of 1900-01-01. */
	static double newMoon(int k) {
		double t = k / 1236.85, t2 = t * t, t3 = t2 * t, dr = Math.PI / 180;
		double jd1 = 2415020.75933 + 29.53058868 * k + 0.0001178 * t2 - 0.000000155 * t3
				+ 0.00033 * Math.sin((166.56 + 132.87 * t - 0.009173 * t2) * dr);
		double m = (359.2242 + 29.10535608 * k - 0.0000333 * t2 - 0.00000347 * t3) * dr;
		double mpr = (306.0253 + 385.81691806 * k + 0.0107306 * t2 + 0.00001236 * t3) * dr;
		double f = (21.2964 + 390.67050646 * k - 0.0016528 * t2 - 0.00000239 * t3) * dr;
		double c1 = (0.1734 - 0.000393 * t) * Math.sin(m) + 0.0021 * Math.sin(2 * m)
				- 0.4068 * Math.sin(mpr) + 0.0161 * Math.sin(2 * mpr) - 0.0004 * Math.sin(3 * mpr)
				+ 0.0104 * Math.sin(2 * f) - 0.0051 * Math.sin(m + mpr) - 0.0074 * Math.sin(m - mpr)
				+ 0.0004 * Math.sin(2 * f + m) - 0.0004 * Math.sin(2 * f - m)
				- 0.0006 * Math.sin(2 * f + mpr) + 0.0010 * Math.sin(2 * f - mpr)
				+ 0.0005 * Math.sin(2 * mpr + m);
		double deltaT = t < -11
				? 0.001 + 0.000839 * t + 0.0002261 * t2 - 0.00000845 * t3 - 0.000000081 * t * t3
				: -0.000278 + 0.000265 * t + 0.000262 * t2;
		return jd1 + c1 - deltaT;
	}

	/** The sun's apparent longitude in radians, 0 to 2 pi, at a Julian day (UT). */
	static double sunLongitude(double jdn) {
		double t = (jdn - 2451545.0) / 36525, t2 = t * t, dr = Math.PI / 180;
		double m = 357.52910 + 35999.05030 * t - 0.0001559 * t2 - 0.00000048 * t * t2;
		double l0 = 280.46645 + 36000.76983 * t + 0.0003032 * t2;
		double dl = (1.914600 - 0.004817 * t - 0.000014 * t2) * Math.sin(dr * m)
				+ (0.019993 - 0.000101 * t) * Math.sin(dr * 2 * m) + 0.000290 * Math.sin(dr * 3 * m);
		double l = (l0 + dl) * dr;
		return l - Math.PI * 2 * INT(l / (Math.PI * 2));
	}

	/** Which of the 12 major solar terms (0 to 11, 30 degrees each) the local day starts in. */
	static int solarTerm(int dayNumber, double timeZone) {
		return INT(sunLongitude(dayNumber - 0.5 - timeZone / 24) / Math.PI * 6);
	}

	static int newMoonDay(int k, double timeZone) {
		return INT(newMoon(k) + 0.5 + timeZone / 24);
	}

	/** First day of the lunar month 11 that holds the winter solstice of year yy. */
	static int lunarMonth11(int yy, double timeZone) {
		int k = INT((jdFromDate(31, 12, yy) - NEW_MOON_1900) / SYNODIC_MONTH);
		int nm = newMoonDay(k, timeZone);
		// From the sun's longitude of 270 degrees on, the solstice is already past.
		if (solarTerm(nm, timeZone) >= 9) {
			nm = newMoonDay(k - 1, timeZone);
		}
		return nm;
	}

	/** Months after month 11 (starting at a11) until the first month with no new solar term. */
	static int leapMonthOffset(int a11, double timeZone) {
		int k = INT((a11 - NEW_MOON_1900) / SYNODIC_MONTH + 0.5);
		int i = 1;
		int arc = solarTerm(newMoonDay(k + i, timeZone), timeZone);
		int last;
		do {
			last = arc;
			i++;
			arc = solarTerm(newMoonDay(k + i, timeZone), timeZone);
		} while (arc != last && i < 14);
		return i - 1;
	}

	/**
	 * Lunar date of a solar date. Month 0 and 13 stand for December of the year before and January
	 * of the year after. Returns [0] lunar day, [1] lunar month, [2] lunar year, [3] can-chi of the
	 * lunar year, [4] weekday, [5] can-chi of the day, [6] can-chi of the lunar month, [7] the
	 * lunar date as d/m/y, [8] 1 in a leap month else 0, [9] day of week, 1 for Sunday.
	 */
	public String[] convertSolar2Lunar(int dd, int mm, int yy, double timeZone) {
		if (mm < 1) {
			mm += 12;
			yy--;
		} else if (mm > 12) {
			mm -= 12;
			yy++;
		}
		int dayNumber = jdFromDate(dd, mm, yy);
		int k = INT((dayNumber - NEW_MOON_1900) / SYNODIC_MONTH);
		int monthStart = newMoonDay(k + 1, timeZone);
		if (monthStart > dayNumber) {
			monthStart = newMoonDay(k, timeZone);
		}
		int a11 = lunarMonth11(yy, timeZone);
		int b11 = a11;
		int lunarYear;
		if (a11 >= monthStart) {
			lunarYear = yy;
			a11 = lunarMonth11(yy - 1, timeZone);
		} else {
			lunarYear = yy + 1;
			b11 = lunarMonth11(yy + 1, timeZone);
		}
		int lunarDay = dayNumber - monthStart + 1;
		int diff = INT((monthStart - a11) / 29.0);
		int lunarLeap = 0;
		int lunarMonth = diff + 11;
		if (b11 - a11 > 365) {
			int leapDiff = leapMonthOffset(a11, timeZone);
			if (diff >= leapDiff) {
				lunarMonth = diff + 10;
				if (diff == leapDiff) {
					lunarLeap = 1;
				}
			}
		}
		if (lunarMonth > 12) {
			lunarMonth -= 12;
		}
		if (lunarMonth >= 11 && diff < 4) {
			lunarYear--;
		}
		int weekDay = (dayNumber + 1) % 7;
		return new String[] { String.valueOf(lunarDay), String.valueOf(lunarMonth),
				String.valueOf(lunarYear),
				CAN[(lunarYear + 6) % 10] + " " + CHI[(lunarYear + 8) % 12],
				THU[weekDay],
				CAN[(dayNumber + 9) % 10] + " " + CHI[(dayNumber + 1) % 12],
				CAN[(lunarYear * 12 + lunarMonth + 3) % 10] + " " + CHI[(lunarMonth + 1) % 12],
				lunarDay + "/" + lunarMonth + "/" + lunarYear,
				String.valueOf(lunarLeap),
				String.valueOf(weekDay + 1) };
	}
}
