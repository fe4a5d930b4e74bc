/*
 * Converts dates among Calendar year/month/day fields, epoch-millisecond strings, "/Date(ms)/"
 * wrapped strings and formatted text whose patterns come from constants or literals. Methods build
 * their own Calendar and SimpleDateFormat per call, and no field is shared, so calls do not depend
 * on one another; all work in the device's default time zone. Int month arguments are zero-based
 * as in Calendar, while monthStart, monthEnd and lastDayOfMonth take 1 to 12 as strings.
 * "/Date(ms)/" values are unwrapped by cutting between the first '(' and the last ')' before Long
 * parsing, and the getDiffInTimeStamp methods compare decimal millisecond strings like those
 * getCurrentTimeStamp returns.
 */
package com.zendator.utils;

import android.text.TextUtils;
import android.util.Log;

import com.pelvarel.utils.StringUtils;
import com.roomorama.caldroid.CalendarHelper;

import hirondelle.date4j.DateTime;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DateTimeUtil {

	/**
	 * This method is used to get the difference in months between two Dates
	 * 
	 * @param startDate
	 *            object of Start date
	 * @param endDate
	 *            object of end date
	 * 
	 * @return diff_2Dates
	 */
	public static int getDifference(Date startDate, Date endDate) {

		// Only YEAR and MONTH are compared, and days and times are ignored. 31 Jan to 1 Feb gives
		// 1, and 31 Dec 2023 to 1 Jan 2024 gives 1*12 + 0 - 11 = 1. An end before the start gives
		// a negative count.
		Calendar startCalendar = new GregorianCalendar();
		startCalendar.setTime(startDate);

		Calendar endCalendar = new GregorianCalendar();
		endCalendar.setTime(endDate);

		int diffYear = endCalendar.get(Calendar.YEAR)
				- startCalendar.get(Calendar.YEAR);
		int diffMonth = diffYear * 12 + endCalendar.get(Calendar.MONTH)
				- startCalendar.get(Calendar.MONTH);

		return diffMonth;
	}

	// year = selected year
	// month = selected mont(index starts from jan =0)
	// day= selected day

	/**
	 * This method is used to return the given date in display format
	 * 
	 * @param day
	 * @param month
	 * @param year
	 * 
	 * @return selGetdate
	 */
	public static String getDateToDisplay(int year, int month, int day) {
		String selGetdate = "";

		// getInstance keeps the current time of day. The calendar is lenient, so an out-of-range
		// day rolls over: (2024, 0, 32) becomes 1 February 2024 before it is formatted with
		// DATE_FORMATTER_STYLE.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DATE, day);
		Date date = cal.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
		selGetdate = dateFormat.format(date);

		return selGetdate;
	}
	
	/**
	 * Sets fields the same way as getDateToDisplay but uses a fixed dd/MM/yyyy pattern. (2024, 1,
	 * 5) gives "05/02/2024", because month 1 is February.
	 */
	public static String generateDate(int year, int month, int dayOfMonth) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DATE, dayOfMonth);
		Date date = cal.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
		
		return dateFormat.format(date);
	}

	/**
	 * This method provides the date the given number of days after the current date
	 * 
	 * @param numberOfDays
	 * 
	 * @return formattedDate
	 */
	public static String getDateDisplayNext15Days(int numberOfDays) {
		String formattedDate = "";

		// The offset comes only from numberOfDays: 15 moves today forward 15 calendar days, and a
		// negative value moves back.
		Calendar cal = Calendar.getInstance();
		cal.setTime(new Date());
		cal.add(Calendar.DATE, numberOfDays);

		SimpleDateFormat sdf = new SimpleDateFormat(
				constants.DATE_FORMATTER_STYLE);

		formattedDate = sdf.format(cal.getTime());
		Log.d("DATE", "converted  date: " + formattedDate);

		return formattedDate;

	}

	/**
	 * This method is used to add days in a date
	 * 
	 * @param date
	 * @param days
	 * 
	 * @return date
	 */
	public static Date addDays(Date date, int days) {
		// The passed Date is changed in place and the same object is returned, so every holder of
		// it sees the shift. The 1000L makes the product long and avoids int overflow; days 2 adds
		// 172,800,000 ms. Because the steps are fixed 24-hour spans, a daylight-saving change
		// moves the local clock time by an hour.
		long newDate = date.getTime();
		date.setTime(newDate + days * 1000L * 60 * 60 * 24);

		return date;
	}

	/**
	 * This method provide current date
	 * 
	 * @return formattedDate
	 */

	public static String getCurrentDate() {
		String formattedDate = "";

		// Formats the present moment with DATE_FORMATTER_STYLE. getCurrentTime below does the same
		// with TIME_FORMATTER_STYLE.
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(
				constants.DATE_FORMATTER_STYLE);
		formattedDate = sdf.format(cal.getTime());

		return formattedDate;

	}

	/**
	 * This method provide current time
	 * 
	 * @return formattedTime
	 */

	public static String getCurrentTime() {
		String formattedTime = "";

		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(
				constants.TIME_FORMATTER_STYLE);
		formattedTime = sdf.format(cal.getTime());

		return formattedTime;

	}

	/**
	 * 
	 * Checks whether the date is later than this time yesterday
	 * 
	 * @param date
	 * @return true if the date is later than this time yesterday
	 */
	public static boolean isDateIsLesserThanCurrenDate(Date date) {
		try {
			Date currentDate = new Date();

			// The bound is now minus one calendar day, with the time of day kept. A null date
			// throws inside the try and ends in false.
			Calendar cal = new GregorianCalendar();
			cal.add(Calendar.DATE, -1);
			Date minusOneDate = cal.getTime();
			if (date.getTime() > minusOneDate.getTime()) {
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	/**
	 * This method converts String into Date
	 * 
	 * @param dateString
	 *            date String
	 * 
	 * @return null if string is not in specified format
	 */
	public static DateTime convertStringIntoDate(String dateString) {

		DateTime dateTime = null;

		// Empty or null input returns null at once. Other text must look like "05 February 2024"
		// (English month names); anything else logs the ParseException and also returns null.
		if (TextUtils.isEmpty(dateString))
			return null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				"dd MMMM yyyy", Locale.ENGLISH);

		try {
			// CalendarHelper turns the parsed java.util.Date into the date4j DateTime that the
			// caller receives.
			dateTime = CalendarHelper.convertDateToDateTime(dateFormat
					.parse(dateString));
		} catch (ParseException e) {

			e.printStackTrace();
		}

		return dateTime;
	}

	/**
	 * 
	 * 
	 * @return time in millisecond
	 */

	public static String getCurrentTimeStamp() {
		long time;
		// Epoch milliseconds as a decimal string, the form the getDiffInTimeStamp methods read
		// with Long.parseLong.
		time = System.currentTimeMillis();
		String expectedTimeStamp = Long.toString(time);

		return expectedTimeStamp;
	}

	/**
	 * This method checks whether the first timestamp minus the second is at most 7 days
	 * 
	 * @param timeStampStartString
	 *            Timestamp of first date
	 * @param timeStampCurrent
	 *            Timestamp of second date
	 * @return true if the difference is at most 7 days
	 */

	public static boolean getDiffInTimeStamp(String timeStampStartString,
			String timeStampCurrent) {
		if (StringUtils.isNullOrEmpty(timeStampStartString)
				|| StringUtils.isNullOrEmpty(timeStampCurrent)) {
			return false;
		}

		// Null or empty strings give false, but non-numeric text throws NumberFormatException,
		// which is not caught. The difference is first minus second and is not made absolute, so
		// any first value earlier than the second also counts: 1,000,000 and 2,000,000 give
		// -1,000,000, which is true.
		Long timeDiff = 0L;
		Long startTime = Long.parseLong(timeStampStartString);
		Long currentTimeStamp = Long.parseLong(timeStampCurrent);

		timeDiff = startTime - currentTimeStamp;

		if (timeDiff <= 604800000L) // 604800000 ms= 7 Days TimeStamp
		{
			return true;
		}

		return false;
	}

	public static boolean getDiffInTimeStamp_30min(
			String timeStampStartString, String timeStampCurrent) {
		if (StringUtils.isNullOrEmpty(timeStampStartString)
				|| StringUtils.isNullOrEmpty(timeStampCurrent)) {
			return false;
		}

		Long timeDiff = 0L;
		Long startTime = Long.parseLong(timeStampStartString);
		Long currentTimeStamp = Long.parseLong(timeStampCurrent);

		// Follows the same rules as getDiffInTimeStamp but with a 1,500,000 ms bound: a difference
		// of 1,500,000 is true and 1,500,001 is false.
		timeDiff = startTime - currentTimeStamp;

		if (timeDiff <= 1500000L) // 1500000 ms = 25 min
		{
			return true;
		}

		return false;
	}

	public static boolean getDiffInTimeStamp_Week(
			String timeStampStartString, String timeStampCurrent) {
		if (StringUtils.isNullOrEmpty(timeStampStartString)
				|| StringUtils.isNullOrEmpty(timeStampCurrent)) {
			return false;
		}

		Long timeDiff = 0L;
		Long startTime = Long.parseLong(timeStampStartString);
		Long currentTimeStamp = Long.parseLong(timeStampCurrent);

		// The difference is signed here too, so a first timestamp earlier than the second never
		// reaches the week bound.
		timeDiff = startTime - currentTimeStamp;

		// True once the first timestamp is at least a week (604,800,000 ms) after the second.
		if (timeDiff >= 604800000L)
		{
			return true;
		}

		return false;
	}

	
	/**
	 * This method checks whether two timestamps fall on the same day
	 * 
	 * @param timeStampStartString
	 *            Timestamp of first date
	 * @param timeStampCurrent
	 *            Timestamp of second date
	 * @return true if both are on the same day
	 */

	public static boolean getDiffInTimeStampSameDay(
			String timeStampStartString, String timeStampCurrent) {
		if (StringUtils.isNullOrEmpty(timeStampStartString)
				|| StringUtils.isNullOrEmpty(timeStampCurrent)) {
			return false;
		}

		// Each timestamp is reduced to a dd/MM/yyyy string in the default time zone and the
		// strings are compared. So 23:59 and 00:01 on the next day count as different days
		// although they are two minutes apart. The first comparison only logs the two strings; the
		// second one decides the result.
		Long startTime = Long.parseLong(timeStampStartString);
		Long currentTimeStamp = Long.parseLong(timeStampCurrent);

		if (	createDate(startTime).toString().compareTo(createDate(currentTimeStamp).toString())==0)
		{
			Log.d("True", "True"+createDate(startTime).toString()+"--"+createDate(currentTimeStamp).toString());
		}else{ Log.d("False", "False"+createDate(startTime).toString()+"--"+createDate(currentTimeStamp).toString());}
		
        if (	createDate(startTime).toString().compareTo(createDate(currentTimeStamp).toString())==0)
        {
        	return true;
        }

		return false;
	}
	
	
	/**
	 * Returns the String from SimpleDateFormat, typed as CharSequence, which is why callers call
	 * toString before compareTo.
	 */
	public static CharSequence createDate(long dateMilliSeconds){
		Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(dateMilliSeconds);
        Date date = calendar.getTime();

        SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
          return dateFormat.format(date);
}


	public static String getBoardPanelDateDateToDisplay(int year, int month,
			int day) {
		String selGetdate = "";
		// From day 16 on, the year and month arguments are ignored and the result is today plus 15
		// days. Before day 16, the result is the last day of the given month.
		if (day >= 16) {
			return getDateDisplayNext15Days(15);
		} else {
			// LATER DATE = LAST DATE OF MONTH
			Calendar cal = Calendar.getInstance();
			cal.set(Calendar.YEAR, year);
			cal.set(Calendar.MONTH, month);

			Calendar calawal = Calendar.getInstance();

			// DATE is set to 1 before getActualMaximum is asked, so the current day (say 31)
			// cannot roll a shorter month forward first. For month 1 of 2024 this yields 29.
			cal.set(Calendar.DATE, 1);
			int lastDate = cal.getActualMaximum(Calendar.DATE);
			cal.set(Calendar.DATE, lastDate);
			Date date = cal.getTime();
			SimpleDateFormat dateFormat = new SimpleDateFormat(
					constants.DATE_FORMATTER_STYLE);
			selGetdate = dateFormat.format(date);
		}

		return selGetdate;
	}

	public static Date convertServerStringIntoDate(String dateString) {

		Date date = null;

		// Parses with SERVER_DATE_TIME_FORMAT and English names. Text that does not parse logs the
		// error and yields null.
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				constants.SERVER_DATE_TIME_FORMAT, Locale.ENGLISH);

		try {
			date = dateFormat.parse(dateString);
		} catch (ParseException e) {

			e.printStackTrace();
		}

		return date;
	}

	public static Date convertServerStringIntoDate_json(String timestamp) {

		// Keeps the text after the first '(' (the whole string when there is none) and cuts it at
		// the last ')', so "/Date(1449530231927)/" leaves "1449530231927". Anything left that is
		// not a plain number, such as "+0530" after the digits, throws NumberFormatException.
		String numericDate = timestamp.substring(timestamp.indexOf('(') + 1);
		Date date = null;
		if (numericDate != null && numericDate.length() > 0) {
			int lastIndex = numericDate.lastIndexOf(")");
			if (lastIndex != -1) {
				numericDate = numericDate.substring(0, lastIndex);
			}
		}

		// The Timestamp round trip keeps the same millisecond value.
		Timestamp t = new Timestamp(Long.valueOf(numericDate));
		date = new Date(t.getTime());

		return date;

	}

	/**
	 * This method used to convert data into server format
	 * 
	 * @param dateString
	 * @return "/Date(ms)/" string, or null if the date cannot be parsed
	 */
	public static String convertStringIntoDate_server(String dateString) {

		Date date = null;
		String selGetdate = "";

		// Empty input or a parse failure returns null. Otherwise the display-format date is
		// wrapped as "/Date(ms)/", the shape that convertServerStringIntoDate_json and
		// getCreatedDate unwrap.
		if (TextUtils.isEmpty(dateString))
			return null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				constants.DATE_FORMATTER_STYLE, Locale.ENGLISH);

		try {
			date = dateFormat.parse(dateString);
			// The parsed time fields are overwritten before getTimeInMillis, so every date string
			// for one day maps to the same millisecond value.
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.set(Calendar.HOUR, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 00);
			selGetdate = "" + "/Date(" + Long.toString(cal.getTimeInMillis())
					+ ")" + "/";

		} catch (ParseException e) {

			e.printStackTrace();
			return null;
		}

		return selGetdate;
	}
	/** Formats the time of a timestamp as "PT..H..M..S"
	 * @param timeStamp
	 * @return
	 */
	public static String convertTimeStampIntoDate_server(String timeStamp) {

		String selGetdate = "";

		if (TextUtils.isEmpty(timeStamp))
			return null;
		 try {
			 // The input is epoch milliseconds, and only its time of day in the default zone is
			 // kept, two digits per part on a 24-hour clock: 14:05:09 gives "PT14H05M09S". Empty
			 // input or any failure returns null.
			 Date dt = new Date(Long.parseLong(timeStamp));
			 
			 SimpleDateFormat sdf1 = new SimpleDateFormat("HH");
			 SimpleDateFormat sdf2 = new SimpleDateFormat("mm");
		        SimpleDateFormat sdf3 = new SimpleDateFormat("ss");

			 selGetdate="PT"+sdf1.format(dt)+"H"+sdf2.format(dt)+"M"+sdf3.format(dt)+"S";
		 } catch (Exception e) {

			e.printStackTrace();
			return null;
		}

		return selGetdate;
	}

	
	public static Calendar getDate(int year, int month, int day) {

		// Returns the calendar itself, with the current time of day and lenient rollover, so
		// callers can still change it. The month is zero-based.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DATE, day);

		return cal;
	}

	public static String convertServerDateToNormal(String dateVal) {
		Date date;
		String formattedDateString = "";
		try {
			// Strips the "/Date(" and ")/" wrappers and parses the rest as milliseconds. Any
			// exception, null input included, leaves the empty string as the result.
			String stringDate = dateVal.replace("/Date(", "");
			String dateString = stringDate.replace(")/", "");
			String trimedString = dateString.trim();
			date = new Date();
			date.setTime(Long.parseLong(trimedString));
			SimpleDateFormat sdf = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
			formattedDateString = sdf.format(date);

		} catch (Exception e) {
			e.printStackTrace();
		}

		return formattedDateString;
	}

	
	/**
	 * generate the calander object and add number of days to it
	 * 
	 * @param numDays
	 *            no of days from current date that date need to add
	 * @return calendar Object
	 */

	public static Calendar getCalenderObject(int numDays) {
		Calendar c = Calendar.getInstance();
		// Adds calendar days to the present moment and keeps the time of day; a negative numDays
		// goes back.
		c.add(Calendar.DATE, numDays);
		return c;
	}

	// Converts "/Date(ms)/" into dd-MM-yyyy
	public static String getCreatedDate(String dateString) {
		Date date;
		String formattedDateString = "";
		if (dateString != null && !dateString.isEmpty()) {
			// Splits on either parenthesis, so "/Date(123)/" gives ["/Date", "123", "/"] and
			// element 1 holds the milliseconds. Text without '(' has no element 1 and throws in
			// the log line.
			String[] arrayDate = dateString.split("\\(|\\)");
			Log.i("ComplaintAdapter", "Date: "
					+ dateString + "s0 :" + arrayDate[0] + " s1 :"
					+ arrayDate[1]);

			date = new Date();
			date.setTime(Long.parseLong(arrayDate[1]));
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
			formattedDateString = sdf.format(date);
		} else
			formattedDateString = "";

		return formattedDateString;
	}

	public static String convertIntoDateForServer(int year, int month, int day) {
		String selGetdate = "";

		// Sets fields leniently like getDateToDisplay and formats with SERVER_DATE_TIME_FORMAT.
		// convertIntoDateForReport below differs only in using SERVER_DATE_TIME_REPORT_FORMAT.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DATE, day);
		Date date = cal.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				constants.SERVER_DATE_TIME_FORMAT);
		selGetdate = dateFormat.format(date);

		return selGetdate;
	}
	
	public static String convertIntoDateForReport(int year, int month, int day) {
		String selGetdate = "";

		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DATE, day);
		Date date = cal.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				constants.SERVER_DATE_TIME_REPORT_FORMAT);
		selGetdate = dateFormat.format(date);

		return selGetdate;
	}

	public static String convertIntoDateForServer_By_TIMESTAMP(long timestamp) {
		String selGetdate = "";

		Calendar cal = Calendar.getInstance();
		// The timestamp is epoch milliseconds, rendered in the default time zone.
		cal.setTimeInMillis(timestamp);
		Date date = cal.getTime();
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				constants.SERVER_DATE_TIME_FORMAT);
		selGetdate = dateFormat.format(date);

		return selGetdate;
	}
	
	
	public static String convertIntoDateForServer_by_StringFormat(
			String formettedString) {
		String selGetdate = "";

		// Reads a display-format string and rewrites it in server format. Unparseable text returns
		// the empty string, not null.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				constants.DATE_FORMATTER_STYLE);
		Date date = null;
		try {
			date = simpleDateFormat.parse(formettedString);
		} catch (ParseException e) {

			e.printStackTrace();
			return selGetdate;
		}

		SimpleDateFormat dateFormat = new SimpleDateFormat(
				constants.SERVER_DATE_TIME_FORMAT);
		selGetdate = dateFormat.format(date);

		return selGetdate;
	}

	public static String getDateToDisplay(Date date) {

		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
				constants.DATE_FORMATTER_STYLE);
		String formatedDate = "";

		// A null date gives the empty string.
		if (date != null)
			formatedDate = simpleDateFormat.format(date);

		return formatedDate;
	}

	//"/Date(1449530231927)/"

	
	public static String getDateForServer(String inputString) {

		Date date = null;
		String finaldate = "";
				
		// Unwraps the value the same way as convertServerStringIntoDate_json, then formats a
		// date-only yyyy-MM-dd string. "/Date(0)/" gives "1970-01-01" when the default zone is
		// UTC.
		String numericDate = inputString.substring(inputString.indexOf('(') + 1);
		
		if (numericDate != null && numericDate.length() > 0) {
			int lastIndex = numericDate.lastIndexOf(")");
			if (lastIndex != -1) {
				numericDate = numericDate.substring(0, lastIndex);
			}
		}

		Timestamp t = new Timestamp(Long.valueOf(numericDate));
		date = new Date(t.getTime());

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		finaldate = sdf.format(date);
		return finaldate;
	}
	public static String getDateForSendToServer(String inputString) {

		Date date = null;
		// The input is the fallback, so any failure returns it unchanged. The quoted literals give
		// a fixed "yyyy-MM-ddTHH:mm:ss" shape on a 24-hour clock with no zone.
		String finaldate = inputString;
		try{
			
			String numericDate = inputString.substring(inputString.indexOf('(') + 1);		
			if (numericDate != null && numericDate.length() > 0) {
				int lastIndex = numericDate.lastIndexOf(")");
				if (lastIndex != -1) {
					numericDate = numericDate.substring(0, lastIndex);
				}
			}

			Timestamp t = new Timestamp(Long.valueOf(numericDate));
			date = new Date(t.getTime());

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy'-'MM'-'dd'T'HH':'mm':'ss");
			finaldate = sdf.format(date);
		}catch (Exception e) {
			e.printStackTrace();
		}
		
		return finaldate;
	}

	public static String getDateForShowinManageBeat(String inputString) {

		Date date = null;
		String finaldate = "";
				
		// Unwraps the value the same way as getDateForServer, then formats it with
		// DATE_FORMATTER_STYLE for display.
		String numericDate = inputString.substring(inputString.indexOf('(') + 1);
		
		if (numericDate != null && numericDate.length() > 0) {
			int lastIndex = numericDate.lastIndexOf(")");
			if (lastIndex != -1) {
				numericDate = numericDate.substring(0, lastIndex);
			}
		}

		Timestamp t = new Timestamp(Long.valueOf(numericDate));
		date = new Date(t.getTime());

		SimpleDateFormat sdf = new SimpleDateFormat(constants.DATE_FORMATTER_STYLE);
		finaldate = sdf.format(date);
		return finaldate;
	}
	
	public static String convertDateForServer(Date d) 
	{
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat(constants.SERVER_DATE_TIME_FORMAT);
		return simpleDateFormat.format(d);
	}

	public static String convertDAteTimeIntoServerJson(String dateString) {

		String jsonDate = null;
		Date date;

		// Mirrors convertStringIntoDate_server, except that the input is in
		// SERVER_DATE_TIME_FORMAT. The time fields are overwritten the same way, and empty input
		// or a parse failure returns null.
		if (TextUtils.isEmpty(dateString))
			return null;
		SimpleDateFormat dateFormat = new SimpleDateFormat(
				constants.SERVER_DATE_TIME_FORMAT, Locale.ENGLISH);

		try {
			date = dateFormat.parse(dateString);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			cal.set(Calendar.HOUR, 23);
			cal.set(Calendar.MINUTE, 59);
			cal.set(Calendar.SECOND, 00);
			jsonDate = "/Date("
					+ Long.toString(cal.getTimeInMillis()) + ")" + "/";
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}

		return jsonDate;
	}
	/** Converts a "/Date(ms)/" or display-format date into the server format.
	 * @param deliveryDate
	 * @return
	 */
	public static String convertDateforBeatGeneral(String deliveryDate) {
		String resultDate;
		Date date;
		SimpleDateFormat sdf;

		// Any text that contains "Date" takes the millisecond branch, where a non-numeric
		// remainder throws and is not caught. Other text is read as display format, and a parse
		// failure there gives the empty string.
		if (deliveryDate.contains("Date")) {
			String stringDate = deliveryDate.replace("/Date(", "");
			String dateString = stringDate.replace(")/", "");

			Calendar cal = Calendar.getInstance();
			cal.setTimeInMillis(Long.parseLong(dateString));
			date = cal.getTime();
			sdf = new SimpleDateFormat(constants.SERVER_DATE_TIME_FORMAT);
			resultDate = sdf.format(date);

		} else {
			SimpleDateFormat inputDateFormat = new SimpleDateFormat(
					constants.DATE_FORMATTER_STYLE);
			SimpleDateFormat outputDateFormat = new SimpleDateFormat(
					constants.SERVER_DATE_TIME_FORMAT);

			resultDate = deliveryDate;

			try {
				date = inputDateFormat.parse(deliveryDate);
				resultDate = outputDateFormat.format(date);
			} catch (ParseException e) {
				e.printStackTrace();
				return "";
			}
			
		}
		return resultDate;
	}

	
	
	/**String date to valid date
	 * @param strDate
	 * @return
	 */
	public static Date getValidDate(final String strDate) {
		Date dateToReturn = null;
        // The regex checks shape only, so "31/02/2024" passes it. The non-lenient parse then
        // rejects that date and null is returned, as it is for any text of the wrong shape.
        if (isValidDateFormat(strDate)) {
        	SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            sdf.setLenient(false);
            try {
            	dateToReturn = sdf.parse(strDate);
            } catch (ParseException e) {
            	// not a real calendar date: null is returned
            }
        }
        return dateToReturn;
	}


	private static boolean isValidDateFormat(final String value){
		    // Accepts day 1 to 31 and month 1 to 12, each with an optional leading zero, and a
		    // four-digit year, separated by slashes. matches requires the whole string to fit, so
		    // "1/2/2024" passes and "01/02/24" fails.
		    String regex = "(0?[1-9]|[12][0-9]|3[01])\\/(0?[1-9]|1[0-2])\\/([0-9]{4})";
		    Pattern p = Pattern.compile(regex);
		    Matcher m = p.matcher(value);
		    return m.matches();
	}
	
	/**
	 * The first and the last day of a month (1-12) as the reports send them, month padded:
	 * ("2024", "2") gives "2024-02-01T00:00:00" and "2024-02-29T00:00:00".
	 */
	public static String monthStart(String year, String month) {
		// The month is parsed to an int, so "2" and " 02 " both print as 02. The year is inserted
		// as trimmed text without being checked.
		return String.format(Locale.US, "%s-%02d-01T00:00:00", year.trim(), Integer.parseInt(month.trim()));
	}

	/**
	 * The month is parsed twice, here and in lastDayOfMonth. A non-numeric year or month throws
	 * NumberFormatException.
	 */
	public static String monthEnd(String year, String month) {
		return String.format(Locale.US, "%s-%02d-%02dT00:00:00", year.trim(), Integer.parseInt(month.trim()),
				lastDayOfMonth(year, month));
	}

	/**
	 * The number of days of a month (1-12): ("2024", "2") gives 29.
	 */
	public static int lastDayOfMonth(String year, String month) {
		// GregorianCalendar months are zero-based, hence the minus one: ("2024", "2") builds 1
		// February 2024.
		Calendar c = new GregorianCalendar(Integer.parseInt(year.trim()), Integer.parseInt(month.trim()) - 1, 1);
		return c.getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public static String getMonthName(int month_val) {
		String month="";
    	// Expects the zero-based Calendar constants, so 0 is "Jan" and 11 is "Dec". September is
    	// written "Sept", four letters, and any value outside 0 to 11 gives "Invalid month".
    	switch (month_val) 
    	{
	        case Calendar.JANUARY:
	            month= "Jan";
	            break;
	        case Calendar.FEBRUARY:
	        	month= "Feb";
	            break;
	        case Calendar.MARCH:
	        	month= "Mar";
	            break;
	        case Calendar.APRIL:
	        	month= "Apr";
	            break;
	        case Calendar.MAY:
	        	month= "May";
	            break;
	        case Calendar.JUNE:
	        	month= "Jun";
	            break;
	        case Calendar.JULY:
	        	month= "Jul";
	            break;
	        case Calendar.AUGUST:
	        	month= "Aug";
	            break;
	        case Calendar.SEPTEMBER:
	        	month= "Sept";
	            break;
	        case Calendar.OCTOBER:
	        	month= "Oct";
	            break;
	        case Calendar.NOVEMBER:
	        	month= "Nov";
	            break;
	        case Calendar.DECEMBER:
	        	month= "Dec";
	            break;
	        default:
	        	month= "Invalid month";
	            break;
    	}
		
		return month;
	}

}
