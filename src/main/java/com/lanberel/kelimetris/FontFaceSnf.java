/*
 * Applies the Ubuntu font from the app's assets to the TextViews under a root view. getAllChildren
 * flattens the view tree recursively, and fontFaceUygula walks that list and sets the typeface on
 * each TextView.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;

public class FontFaceSnf {

    /**
     * A leaf returns a one-element list. A group returns, for each child, the group itself
     * followed by that child's flattened subtree, so the group repeats once per child. Example:
     * group G with leaves A and B gives [G, A, G, B]; an empty group gives an empty list.
     */
    private ArrayList<View> getAllChildren(View v) {

        if (!(v instanceof ViewGroup)) {
            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            return viewArrayList;
        }

        ArrayList<View> result = new ArrayList<View>();

        ViewGroup vg = (ViewGroup) v;
        for (int i = 0; i < vg.getChildCount(); i++) {

            View child = vg.getChildAt(i);

            ArrayList<View> viewArrayList = new ArrayList<View>();
            viewArrayList.add(v);
            viewArrayList.addAll(getAllChildren(child));

            result.addAll(viewArrayList);
        }
        return result;
    }

    public void fontFaceUygula(Context cntx,View kokView){
        //Tüm yazılar bu ffe ile yazılacak
        Typeface ffe = Typeface.createFromAsset(cntx.getAssets(),"font/ubuntu.ttf" );
        ArrayList<View> allViews = getAllChildren(kokView);

        // A view that appears more than once in the list simply gets the same typeface set again.
        for (View v : allViews) {
            // v is a view in the hierarchy
            if (v instanceof TextView) {
                TextView txtViewEv = (TextView)v;
                txtViewEv.setTypeface(ffe);
            }else if(v instanceof Button){
                Button btnev = (Button)v;
                btnev.setTypeface(ffe);
            }

        }

        return;
    }
}
