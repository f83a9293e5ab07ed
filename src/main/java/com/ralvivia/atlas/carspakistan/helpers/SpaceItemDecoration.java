/*
 * Gives every item the same space on the left, right and bottom, read once from a dimension
 * resource in pixels. The two flags decide whether there is space above the first item and below
 * the last.
 */
package com.ralvivia.atlas.carspakistan.helpers;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean addSpaceAboveFirstItem, addSpaceBelowLastItem;

    public SpaceItemDecoration(Context context, int spaceDimenResId, boolean addSpaceAboveFirstItem, boolean addSpaceBelowLastItem) {
        this.space = context.getResources().getDimensionPixelSize(spaceDimenResId);
        this.addSpaceAboveFirstItem = addSpaceAboveFirstItem;
        this.addSpaceBelowLastItem = addSpaceBelowLastItem;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = space;
        outRect.right = space;
        int position = parent.getChildAdapterPosition(view);
        // With 3 items and the below flag false, items 0 and 1 get space below and item 2 gets 0;
        // with the flag true, all three get space.
        outRect.bottom = position == state.getItemCount() - 1 && !addSpaceBelowLastItem ? 0 : space;
        if (position == 0 && addSpaceAboveFirstItem) {
            outRect.top = space;
        }
    }
}
