/*
 * A small stand-in for the MaterialSearchView library (com.miguelcatalan:materialsearchview),
 * which no package registry serves. It holds only the members this app calls, written here for
 * the app: a search box (back icon, text field, close icon) that stays hidden until its menu item
 * is clicked, and that reports each change of its text to the listener the app sets.
 */
package com.miguelcatalan.materialsearchview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MaterialSearchView extends FrameLayout {

    /** Told about every change of the query text. */
    public interface OnQueryTextListener {
        boolean onQueryTextSubmit(String query);

        boolean onQueryTextChange(String newText);
    }

    /** Told when the search box opens. */
    public interface SearchViewListener {
        void onSearchViewShown();

        void onSearchViewClosed();
    }

    private final EditText queryField;
    private final ImageView backIcon;
    private final ImageView closeIcon;
    private OnQueryTextListener queryListener;
    private SearchViewListener searchViewListener;

    /**
     * Unlike the library, nothing here calls onQueryTextSubmit or onSearchViewClosed, and the back
     * and close icons do nothing when tapped, so once opened the box stays open.
     */
    public MaterialSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        backIcon = new ImageView(context);
        queryField = new EditText(context);
        queryField.setSingleLine(true);
        queryField.setHint("Search");
        queryField.setBackground(null);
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
        closeIcon = new ImageView(context);
        int size = (int) (48 * getResources().getDisplayMetrics().density);
        bar.addView(backIcon, new LinearLayout.LayoutParams(size, size));
        bar.addView(queryField, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(closeIcon, new LinearLayout.LayoutParams(size, size));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setVisibility(View.GONE);
    }

    public void setTextColor(int color) {
        queryField.setTextColor(color);
    }

    public void setHintTextColor(int color) {
        queryField.setHintTextColor(color);
    }

    public void setBackIcon(Drawable drawable) {
        backIcon.setImageDrawable(drawable);
    }

    public void setCloseIcon(Drawable drawable) {
        closeIcon.setImageDrawable(drawable);
    }

    /** A click on this menu item opens the search box. */
    public void setMenuItem(MenuItem menuItem) {
        menuItem.setOnMenuItemClickListener(item -> {
            setVisibility(View.VISIBLE);
            if (searchViewListener != null) {
                searchViewListener.onSearchViewShown();
            }
            return true;
        });
    }

    public void setOnQueryTextListener(OnQueryTextListener listener) {
        queryListener = listener;
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        searchViewListener = listener;
    }
}
