/*
 * Title-less dialog built from dialog_custom, with its title, message and two buttons set through
 * setters after construction. The setters assume the layout has these four ids with these view
 * types.
 */
package com.ralvivia.atlas.carspakistan.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ralvivia.atlas.carspakistan.R;

public class CustomDialog extends Dialog {

    private TextView txtTitle, txtMessage;
    private Button btnPositive, btnNegative;

    public CustomDialog(Activity activity) {
        super(activity);
        // This must come before setContentView, because Android refuses a window feature request
        // once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom);
        // The back key and outside taps do nothing, and nothing here calls dismiss, so each
        // listener passed in must dismiss the dialog itself.
        setCancelable(false);
        txtTitle = (TextView) findViewById(R.id.dialog_title);
        txtMessage = (TextView) findViewById(R.id.dialog_message);
        btnPositive = (Button) findViewById(R.id.dialog_positive);
        btnNegative = (Button) findViewById(R.id.dialog_negative);
    }

    public void setDialogTitle(String title) {
        txtTitle.setText(title);
    }

    public void setDialogMessage(String message) {
        txtMessage.setText(message);
    }

    public void setPositiveButton(String text, View.OnClickListener listener) {
        btnPositive.setText(text);
        btnPositive.setOnClickListener(listener);
    }

    public void setNegativeButton(String text, View.OnClickListener listener) {
        btnNegative.setText(text);
        btnNegative.setOnClickListener(listener);
        // Only the negative setter changes visibility; a dialog that never calls it keeps whatever
        // visibility the layout gives that button.
        btnNegative.setVisibility(View.VISIBLE);
    }
}
