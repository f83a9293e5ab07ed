/*
 * Converts date and time strings between the fixed patterns declared below, reads the current
 * time, and shows date and time pickers that report the user's choice as text. Each string
 * converter parses with one SimpleDateFormat and re-formats with another. On a parse failure it
 * prints the stack trace and returns null. The pickers pass their text to pickerCallback, and send
 * an empty string when the dialog is cancelled. The date picker's dd-MM-yyyy output matches
 * SimpleDateFormate.
 */
package com.ralvivia.atlas.carspakistan.helpers;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {

    public static final String DateFormateWithDayName = "EEEE, dd MMM, yyyy";
    public static final String DateFormate = "MMM dd,yyyy";
    public static final String TimeFormate = "hh:mm a";
    public static final String NewDateFormat = "yyyy-MM-dd";
    /**
     * Used as the parser by most converters below, so their input is expected as day/month/year
     * with a 24-hour time including seconds.
     */
    public static final String DateTimeFormate = "dd/MM/yyyy HH:mm:ss";
    public static final String DateTimeFormateWOss = "dd/MM/yyyy HH:mm";
    public static final String SimpleDateFormate = "dd-MM-yyyy";


    public static String getCurrentDateTime(){
        SimpleDateFormat formater = new SimpleDateFormat(DateTimeFormate);
        formater.setTimeZone(TimeZone.getDefault());
        return formater.format(new Date());
    }

    public static String getCurrentGMTZero(){
        SimpleDateFormat formater = new SimpleDateFormat(DateTimeFormate);
        // Same layout as getCurrentDateTime but in GMT, so on a device at GMT+5 a local time of
        // 14:30:00 appears here as 09:30:00.
        formater.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formater.format(new Date());
    }



    private static Date getDate(String time) {
        // Reads the string as epoch milliseconds; a non-numeric or null string throws
        // NumberFormatException instead of returning null.
        return new Date(Long.valueOf(time));
    }

    public static String getFormatedDateTime(String inputDate) {
        SimpleDateFormat parser = new SimpleDateFormat(DateTimeFormate);

        // Example: an input time of 14:05:00 comes out as 02:05 PM, after the abbreviated month,
        // day and year; the month name follows the default locale.
        SimpleDateFormat formatter = new SimpleDateFormat("MMM dd,yyyy hh:mm a");
        String output = null;
        try {
            // parse reads only a leading match, so extra text after the seconds is ignored; input
            // that does not match throws, and output stays null.
            output = formatter.format(parser.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String getFormatedDates(String inputDate) {
        // Turns yyyy-MM-dd into dd-MM-yyyy, the layout the date picker emits; a time part after
        // the date still parses because only the leading match is read.
        SimpleDateFormat parser = new SimpleDateFormat(NewDateFormat);

        SimpleDateFormat formatter = new SimpleDateFormat(SimpleDateFormate);
        String output = null;
        try {
            output = formatter.format(parser.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String getSimpleDate(String inputDate) {
        SimpleDateFormat parser = new SimpleDateFormat(DateTimeFormate);

        // Drops the time, turning dd/MM/yyyy HH:mm:ss into dd-MM-yyyy.
        SimpleDateFormat formatter = new SimpleDateFormat(SimpleDateFormate);
        String output = null;
        try {
            output = formatter.format(parser.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String getFormatedDate(String inputDate) {
        SimpleDateFormat parser = new SimpleDateFormat(DateTimeFormate);

        SimpleDateFormat formatter = new SimpleDateFormat(DateFormate);
        String output = null;
        try {
            output = formatter.format(parser.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String getFormatedDateWithDayName(String inputDate) {
        SimpleDateFormat parser = new SimpleDateFormat(DateTimeFormate);

        // Puts the full weekday name before the day, abbreviated month and year, all in the
        // default locale.
        SimpleDateFormat formatter = new SimpleDateFormat(DateFormateWithDayName);
        String output = null;
        try {
            output = formatter.format(parser.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String getFormatedTime(String inputDate) {
        SimpleDateFormat parser = new SimpleDateFormat("dd/mm/yyyy HH:mm:ss");

        // Keeps only the time of day, in 12-hour form with an AM/PM marker.
        SimpleDateFormat formatter = new SimpleDateFormat(TimeFormate);
        String output = null;
        try {
            output = formatter.format(parser.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return output;
    }

    public static String convert24To12(String inputDate){
        // Example: 14:05:00 becomes 02:05 PM and 00:30:00 becomes 12:30 AM; single-digit fields
        // such as 9:5:00 from showTimePicker also parse, giving 09:05 AM.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm:ss");
        SimpleDateFormat formatter = new SimpleDateFormat(TimeFormate);

        String output = null;
        try {
            output = formatter.format(parser.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  output;
    }

    public static String formate24HoursTo12(String inputDate){
        // Takes hours and minutes only, so 18:45 becomes 06:45 PM; input that also has seconds
        // still parses because the extra text is ignored.
        SimpleDateFormat parser = new SimpleDateFormat("HH:mm");
        SimpleDateFormat formatter = new SimpleDateFormat(TimeFormate);

        String output = null;
        try {
            output = formatter.format(parser.parse(inputDate));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return  output;
    }

    public static String getTimeStamp(){
        // Milliseconds since the epoch, as decimal text.
        return  "" + System.currentTimeMillis();
    }
    public static String getTimeStampForKey(){
        // Whole seconds; integer division truncates, so 1999 ms gives 1.
        return  "" + (System.currentTimeMillis()/1000);
    }

    public static Calendar unixToCalendar(long timeStamp){
        // timeStamp is in seconds; it is scaled to milliseconds and printed in GMT with its
        // numeric offset, e.g. +0000.
        SimpleDateFormat utcFormat = new SimpleDateFormat(DateTimeFormate + " Z");
        utcFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        String utc = utcFormat.format(new Date(timeStamp * 1000L));

        Date inputDate = new Date();
        // Parsing honours the +0000 offset in the text, so the instant is unchanged and only the
        // returned Calendar carries the default zone; sub-second precision is dropped, which a
        // seconds input never has.
        SimpleDateFormat outputFormat = new SimpleDateFormat(DateTimeFormate + " Z");
        outputFormat.setTimeZone(TimeZone.getDefault());
        try {
            inputDate = outputFormat.parse(utc);
        } catch (ParseException e) {
            e.printStackTrace();
            // A failed parse yields null, not the current time held in inputDate.
            return null;
        }
        Calendar c = Calendar.getInstance();
        c.setTime(inputDate);
        return c;
    }

    public interface pickerCallback {
        void onSelected(String date);
    }

    public static void showDatePicker(Activity activity,pickerCallback callback){
        // The dialog opens on today's date.
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH);
        int day = c.get(Calendar.DAY_OF_MONTH);

        DatePickerDialog dpd = new DatePickerDialog(activity,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {
                        // DatePicker months are zero-based, so index 2 becomes month 3.
                        monthOfYear++;
                        String day = dayOfMonth + "";
                        String month = monthOfYear + "";
                        // Zero-pads day and month to two digits: day 5 of month 3 gives 05-03
                        // followed by the year.
                        if(month.length() == 1){
                            month = "0"+monthOfYear;
                        }
                        if(day.length() == 1){
                            day = "0"+dayOfMonth;
                        }
                        if(callback != null) callback.onSelected(day+"-"+month+"-"+year);
                    }
                }, year, month, day);
        dpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                // Cancelling reports an empty string, so callers must treat "" as no choice.
                if(callback != null) callback.onSelected("");
            }
        });
        dpd.show();
    }

    public static void showTimePicker(Activity activity,pickerCallback callback){
        Calendar c = Calendar.getInstance();
        int hours = c.get(Calendar.HOUR_OF_DAY);
        int minutes = c.get(Calendar.MINUTE);



        // The final true argument gives a 24-hour clock, so hours arrive as 0 to 23.
        TimePickerDialog tpd = new TimePickerDialog(activity,
                new TimePickerDialog.OnTimeSetListener() {

                    @Override
                    public void onTimeSet(TimePicker view, int hours,
                                          int minutes) {
                        // Fields are not zero-padded: 9 hours 5 minutes gives 9:5:00, which
                        // convert24To12 still accepts.
                        String time = hours + ":" + minutes + ":00";

                        if(callback != null) callback.onSelected(time);
                    }
                }, hours, minutes,true);
        tpd.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                dialog.dismiss();
                if(callback != null) callback.onSelected("");
            }
        });
        tpd.show();
    }
}
