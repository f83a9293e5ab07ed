/*
 * A small stand-in for the MaterialSearchView library (com.miguelcatalan:materialsearchview),
 * which no package registry serves. It holds only the members this app calls, written here for
 * the app: a search box (back button, text field, clear button) that stays hidden until its menu
 * item is clicked, and that reports each change of its text and each submit (the keyboard's
 * search/done action) to the listener the app sets.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MaterialSearchView extends FrameLayout {

    /** Told about every change of the query text and about its submit. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** Told when the search box opens and closes. */
    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private EditText queryField;
    private ImageButton backButton;
    private ImageButton clearButton;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchViewListener;
    private boolean open;

    public MaterialSearchView(Context context) {
        this(context, null);
    }

    public MaterialSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        build(context);
        setVisibility(View.GONE);
    }

    private void build(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);

        backButton = new ImageButton(context);
        backButton.setBackground(null);
        backButton.setContentDescription("Back");
        backButton.setOnClickListener(v -> closeSearch());

        queryField = new EditText(context);
        queryField.setId(View.generateViewId());
        queryField.setSaveEnabled(false);
        queryField.setSingleLine(true);
        queryField.setHint("Search");
        queryField.setBackground(null);
        queryField.setInputType(InputType.TYPE_CLASS_TEXT);
        queryField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (queryListener != null) {
                    queryListener.onQueryTextChange(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        queryField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME action (no event) or the Enter key going down: one submit per press
                if (event == null || event.getAction() == KeyEvent.ACTION_DOWN) {
                    submit();
                }
                return true;
            }
        });

        clearButton = new ImageButton(context);
        clearButton.setBackground(null);
        clearButton.setContentDescription("Clear");
        clearButton.setOnClickListener(v -> {
            if (queryField.length() > 0) {
                queryField.setText("");
            } else {
                closeSearch();
            }
        });

        int size = (int) (48 * getResources().getDisplayMetrics().density);
        bar.addView(backButton, new LinearLayout.LayoutParams(size, size));
        bar.addView(queryField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(clearButton, new LinearLayout.LayoutParams(size, size));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL));
    }

    /** The query is handed to the listener; if it does not take it, the keyboard goes away and the results stay. */
    private void submit() {
        String query = queryField.getText().toString();
        boolean handled = queryListener != null && queryListener.onQueryTextSubmit(query);
        if (!handled) {
            hideKeyboard();
        }
    }

    public void setTextColor(int color) {
        queryField.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        queryField.setHintTextColor(color);
    }

    public void setBackIcon(Drawable drawable) {
        backButton.setImageDrawable(drawable);
    }

    public void setCloseIcon(Drawable drawable) {
        clearButton.setImageDrawable(drawable);
    }

    /** A click on this menu item opens the search box. */
    public void setMenuItem(MenuItem menuItem) {
        if (menuItem == null) {
            return;
        }
        menuItem.setOnMenuItemClickListener(item -> {
            showSearch();
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }

    private void showSearch() {
        if (open) {
            return;
        }
        open = true;
        setVisibility(View.VISIBLE);
        queryField.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(queryField, 0);
        }
        if (searchViewListener != null) {
            searchViewListener.onSearchViewShown();
        }
    }

    /** Empties the query (the listener hears "" and can show everything again) and hides the box. */
    private void closeSearch() {
        if (!open) {
            return;
        }
        if (queryField.length() > 0) {
            queryField.setText("");
        }
        hideKeyboard();
        queryField.clearFocus();
        open = false;
        setVisibility(View.GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchViewClosed();
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(queryField.getWindowToken(), 0);
        }
    }
}
