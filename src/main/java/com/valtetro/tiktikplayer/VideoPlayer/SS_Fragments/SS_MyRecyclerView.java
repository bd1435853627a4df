/*
 * Vertical flings in this RecyclerView go slower and horizontal ones are untouched. The int cast
 * truncates toward zero, so a vertical velocity of 1005 becomes 904 and -1005 becomes -904.
 */
package com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class SS_MyRecyclerView extends RecyclerView {
    public SS_MyRecyclerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Passes the second value on at 90 percent of its size
    @Override
    public boolean fling(int velocityX, int velocityY) {
        return super.fling(velocityX, (int) (velocityY * 0.9d));
    }
}
