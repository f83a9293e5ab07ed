/*
 * Static helpers for Android activities: CustomDialog prompts whose buttons dismiss and then stay,
 * finish or move to another screen, intents for the browser, dialer and maps, keyboard and
 * EditText error handling, length- and pattern-based input checks, date text conversion between
 * dd-MM-yyyy and yyyy-MM-dd, and formatting for bold highlights, two decimals and rupee amounts.
 * The class keeps no fields, and apart from the sign-up dialog resetting AppSession each method
 * acts only through its arguments. The dialog and intent helpers need a live Activity to build
 * views and start activities from.
 */
package com.ralvivia.atlas.carspakistan.helpers;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import application.AppSession;

import com.ralvivia.atlas.carspakistan.R;
import com.ralvivia.atlas.carspakistan.activities.LoginActivity;
import com.ralvivia.atlas.carspakistan.activities.RegisterUserActivity;
import com.ralvivia.atlas.carspakistan.activities.spareparts.SparePartsCheckOutActivity;
import com.ralvivia.atlas.carspakistan.activities.spareparts.SparePartsHomeActivity;
import com.ralvivia.atlas.carspakistan.widgets.CustomDialog;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils
{
    /**
     * ACTION_VIEW lets the system pick a browser or other handler for the URL; when no app can
     * handle it, the ActivityNotFoundException is caught and the call has no visible effect.
     */
    public static void openWebLink(String url, Activity activity)
    {
        try
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            activity.startActivity(browserIntent);
        }
        catch (ActivityNotFoundException e)
        {

        }
    }

    /**
     * OK dismisses the dialog and also finishes the calling activity, so this fits messages after
     * which the screen should close.
     */
    public static void showAlertDialog(String title, String message, final Activity activity)
    {
        final CustomDialog mDialog = new CustomDialog(activity);
        mDialog.setDialogTitle(title);
        mDialog.setDialogMessage(message);
        mDialog.setPositiveButton(activity.getResources().getString(R.string.action_ok), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
                activity.finish();
            }
        });
        mDialog.show();
    }

    /**
     * Same dialog as showAlertDialog, but OK only dismisses it and the activity stays open.
     */
    public static void showcustomAlertDialog(String title, String message, final Activity activity)
    {
        final CustomDialog mDialog = new CustomDialog(activity);
        mDialog.setDialogMessage(message);
        mDialog.setDialogTitle(title);
        mDialog.setPositiveButton(activity.getResources().getString(R.string.action_ok), new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                mDialog.dismiss();
            }
        });
        mDialog.show();
    }

    public static void showStartAlertDialog(String title, String message, final Activity activity)
    {
        final CustomDialog mDialog = new CustomDialog(activity);
        mDialog.setDialogMessage(message);
        mDialog.setDialogTitle(title);
        mDialog.setPositiveButton(activity.getResources().getString(R.string.action_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent = new Intent(activity, LoginActivity.class);
                // CLEAR_TOP with NEW_TASK brings LoginActivity forward and removes activities
                // above it in its task; the current activity is then finished so Back does not
                // return to it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
                activity.finish();
            }
        });
        mDialog.show();
    }

    /**
     * OK opens the spare-parts checkout on top of the current activity, which is not finished.
     */
    public static void showcustomPackageDialog(String title, String message, final Activity activity)
    {
        final CustomDialog mDialog = new CustomDialog(activity);
        mDialog.setDialogMessage(message);
        mDialog.setDialogTitle(title);
        mDialog.setPositiveButton(activity.getResources().getString(R.string.action_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent = new Intent(activity, SparePartsCheckOutActivity.class);
                activity.startActivity(intent);
            }
        });

        mDialog.show();
    }

    public static void showcustomSAPSignUpDialog(String title, String message, final Activity activity)
    {
        final CustomDialog mDialog = new CustomDialog(activity);
        mDialog.setDialogMessage(message);
        mDialog.setDialogTitle(title);
        mDialog.setPositiveButton(activity.getResources().getString(R.string.action_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                // Whatever AppSession held is cleared before the registration screen is opened.
                AppSession.resetSession();
                Intent intent = new Intent(activity, RegisterUserActivity.class);
                activity.startActivity(intent);
            }
        });

        mDialog.show();
    }

    /**
     * Yes only dismisses; No dismisses, finishes this activity with a fade transition and opens
     * LoginActivity with the same flags as showStartAlertDialog.
     */
    public static void showcustomAlertDialogSAP(String title, String message, final Activity activity)
    {
        final CustomDialog mDialog = new CustomDialog(activity);
        mDialog.setDialogMessage(message);
        mDialog.setDialogTitle(title);
        mDialog.setPositiveButton(activity.getResources().getString(R.string.checkstatus_label_YES), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        mDialog.setNegativeButton(activity.getResources().getString(R.string.checkstatus_label_NO), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.finish();
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                activity.startActivity(intent);
            }
        });
        mDialog.show();
    }


    /**
     * OK finishes the current activity and opens SparePartsHomeActivity in its place.
     */
    public static void showMyOrderDialog(String title, String message, final Activity activity)
    {
        final CustomDialog mDialog = new CustomDialog(activity);
        mDialog.setDialogMessage(message);
        mDialog.setDialogTitle(title);
        mDialog.setPositiveButton(activity.getResources().getString(R.string.action_ok), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                Intent intent = new Intent(activity, SparePartsHomeActivity.class);
                activity.finish();
                activity.startActivity(intent);
            }
        });

        mDialog.show();
    }
    /**
     * Always two decimals, e.g. 3.14159 gives "3.14" and 0.5 gives "0.50"; DecimalFormat rounds
     * half-even by default and uses the default locale's decimal separator.
     */
    public static String round2Decimal(double value)
    {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(value);
    }
    /**
     * ACTION_DIAL only pre-fills the number in the dialer and places no call; a missing dialer app
     * is caught and nothing happens.
     */
    public static void openDialer(String phoneNO, Activity activity)
    {
        try
        {
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNO));
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException e)
        {

        }
    }

    public static void setOnEditListener(final EditText editText, final Activity activity)
    {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only key events carrying Enter hide the keyboard; editor actions delivered with
                // a null event are left alone.
                if (event != null) {
                    if (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                        closeKeyboard(editText, activity);
                    }
                }
                // Returning false leaves the action unconsumed, so the EditText's default handling
                // still runs after the keyboard is hidden.
                return false;
            }
        });
    }

    public static void closeKeyboard(EditText editText, Activity activity)
    {
        //Hide the soft keyboard
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED; the window
        // token is taken from the field so no focused view lookup is needed.
        imm.hideSoftInputFromWindow(editText.getApplicationWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shakes the field with R.anim.shake and shows errorString as its error, colored red by a span
     * covering the whole string; errorString must be non-null because its length is read.
     */
    public static void errorEditText(EditText editText, String errorString, Activity activity)
    {
        Animation shake = AnimationUtils.loadAnimation(activity, R.anim.shake);

        editText.startAnimation(shake);
        ForegroundColorSpan fgcspan = new ForegroundColorSpan(Color.parseColor("#CC0000"));
        SpannableStringBuilder ssbuilder = new SpannableStringBuilder(errorString);
        ssbuilder.setSpan(fgcspan, 0, errorString.length(), 0);
        editText.setError(ssbuilder);
    }

    public static final boolean isValidName(String name)
    {
        // Only length is checked, so any three characters pass, whitespace included.
        if( name == null || TextUtils.isEmpty(name) || name.length() < 3) return false;
        return true;
    }

    public static final boolean isNotNull(String value)
    {
        // True for any non-null, non-empty string, including one of only spaces.
        if( value == null || TextUtils.isEmpty(value)) return false;
        return true;
    }

    public static final boolean isValidRegNo(String regNo)
    {
        // Registration number needs at least three characters; content is not checked.
        if( regNo == null || TextUtils.isEmpty(regNo) || regNo.length() < 3) return false;
        return true;
    }

    public static final boolean isValidYear(String year)
    {
        // Only length is checked, so any four or more characters pass, digits or not.
        if( year == null || TextUtils.isEmpty(year) || year.length() < 4) return false;
        return true;
    }

    public static final boolean isValidFrameNo(String frameNo)
    {
        // Frame number needs at least 15 characters; content is not checked.
        if( frameNo == null || TextUtils.isEmpty(frameNo) || frameNo.length() < 15) return false;
        return true;
    }

    public static final boolean isValidMeterReading(String meterReading)
    {
        // Meter reading needs at least four characters and is not checked for digits.
        if( meterReading == null || TextUtils.isEmpty(meterReading) || meterReading.length() < 4) return false;
        return true;
    }

    public static final boolean isValidPurchaseDate(String purchaseDate)
    {
        // Ten characters is the length of text in the dd-MM-yyyy form; the date itself is not
        // parsed here.
        if( purchaseDate == null || TextUtils.isEmpty(purchaseDate) || purchaseDate.length() < 10) return false;
        return true;
    }

    public static final boolean isValidEmail(CharSequence email)
    {
        // TextUtils.isEmpty treats null as empty, so null returns false before the pattern runs.
        return !TextUtils.isEmpty(email) && android.util.Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static final boolean isValidPassword(String password)
    {
        // Only length is checked: six or more characters pass.
        return password.length() >= 6;
    }

    public static final boolean isValidPhoneNumber(CharSequence mobile)
    {
        // After the 11-character minimum, the whole string must match Patterns.PHONE, which
        // accepts digits with spaces, dashes, dots, an optional leading plus and bracketed groups.
        if( mobile == null || TextUtils.isEmpty(mobile) || mobile.length() < 11) return false;
        return android.util.Patterns.PHONE.matcher(mobile).matches();
    }

    public static final boolean isValidCnicNumber(CharSequence cnic)
    {
        if( cnic == null || TextUtils.isEmpty(cnic) || cnic.length() < 9 && cnic.length() < 15) return false;
        return android.util.Patterns.PHONE.matcher(cnic).matches();
    }

    public static final boolean isValidRelationshipNo(String RelationshipNo)
    {
        // Relationship number needs at least four characters; content is not checked.
        if( RelationshipNo == null || TextUtils.isEmpty(RelationshipNo) || RelationshipNo.length() < 4) return false;
        return true;
    }

    public static void openLocation(String latitude, String longitude, String label, Activity activity)
    {
        String uri = "geo:" + latitude + "," + longitude;
        String geoQuery = latitude + "," + longitude + "(" + label + ")";
        // Example: latitude "24.86", longitude "67.00", label "Dealer" gives
        // geo:24.86,67.00?q=24.86%2C67.00(Dealer)&z=16; the q part drops a labelled pin, z=16 sets
        // the zoom, and encoding keeps spaces in the label from breaking the URI.
        uri = uri + "?q=" + Uri.encode(geoQuery) + "&z=16";
        Intent geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // Unlike openWebLink and openDialer, an ActivityNotFoundException is not caught here and
        // reaches the caller.
        activity.startActivity(geoIntent);
    }

    /**
     * Reorders dd-MM-yyyy text into yyyy-MM-dd; unparseable or null input is caught, printed and
     * yields null, which callers must handle.
     */
    public static String convertDateFromUserFormateToServer(String dilogDate)
    {
        String updateDate = null;

        // SimpleDateFormat is lenient by default, so out-of-range fields such as day 32 roll into
        // the next month instead of failing.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        SimpleDateFormat dbFormat = new SimpleDateFormat("yyyy-MM-dd");

        try
        {
            Date d = sdf.parse(dilogDate);

            updateDate = dbFormat.format(d);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return updateDate;
    }

    /**
     * Reverse of convertDateFromUserFormateToServer: yyyy-MM-dd text becomes dd-MM-yyyy, and any
     * parse failure yields null.
     */
    public static String convertDateFromServerFormateToUser(String serverDate)
    {
        String userDate = null;
        SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat userFormat = new SimpleDateFormat("dd-MM-yyyy");

        try
        {
            Date d = serverFormat.parse(serverDate);

            userDate = userFormat.format(d);

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return userDate;
    }

    /**
     * Bolds only the first case-insensitive match of textToBold, e.g. "Corolla Altis" with "altis"
     * finds index 8, ends at 13 and bolds "Altis"; an empty or blank textToBold, or no match,
     * returns the text unstyled.
     */
    public static SpannableStringBuilder makeSectionOfTextBold(String text, String textToBold)
    {
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if(textToBold.length() > 0 && !textToBold.trim().equals(""))
        {

            //for counting start/end indexes
            String testText = text.toLowerCase(Locale.US);
            String testTextToBold = textToBold.toLowerCase(Locale.US);
            // Lower-casing both strings with Locale.US makes the search ignore case, and for ASCII
            // text the found indices line up with the original text the span is set on.
            int startingIndex = testText.indexOf(testTextToBold);
            int endingIndex = startingIndex + testTextToBold.length();

            if(startingIndex >= 0 && endingIndex >=0)
            {
                builder.append(text);
                builder.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), startingIndex, endingIndex, 0);
            }
            else
            {
                builder.append(text);

            }
        }
        else
        {
            builder.append(text);
        }


        return builder;
    }
    /**
     * Example: "1500000" becomes "Rs. 1,500,000" through US digit grouping; input that is not a
     * whole int, such as "12.5", null or a value beyond int range, falls into the catch and gives
     * just "Rs. ".
     */
    public static String getCurrencyMode(String value)
    {
        String amount = "Rs. ";
        try
        {
            NumberFormat formatter = NumberFormat.getNumberInstance(Locale.US);
            value = formatter.format(Integer.valueOf(value));
        } catch (Exception e)
        {
            e.printStackTrace();
            value = "";
        }
        amount = amount + value;
        return amount;
    }
}
