/*
 * Animates one letter box falling inside a RelativeLayout parent. On attach it copies the static
 * step and size, then posts mRunnable on the view's Handler. Each run reposts itself until the box
 * lands. The first run places the box above the boxes already in the parent; later runs move it
 * down by animasyonAdimi pixels. The box stops at the parent's bottom, or comes to rest on another
 * box in the same column, which carptimi detects by scanning its siblings. A shared flag in
 * StatiklerSnf halts all boxes.
 */
package com.lanberel.kelimetris;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

    public class HarfKutulariSnfFrm extends FrameLayout {


        /**
         * Both statics are copied on each attach, so changing them affects only boxes attached
         * afterwards. GELENGENISLIK serves as the box edge in pixels for both the stacking and the
         * overlap checks.
         */
        public static int ANIMATION_STEPS = 15;
        public static int GELENGENISLIK = 1;

        private FrameLayout balon;
        private View mParent;
        private int genislik;
        private int animasyonAdimi;

        protected void onAttachedToWindow() {
            super.onAttachedToWindow();
            mParent = (View) this.getParent();
            balon=this;
            genislik=GELENGENISLIK;
            animasyonAdimi=ANIMATION_STEPS;

            getHandler().post(mRunnable);
        }

        @Override
        protected void onDetachedFromWindow() {
            // Removing the pending post stops the self-reposting loop for this view.
            getHandler().removeCallbacks(mRunnable);
            super.onDetachedFromWindow();
        }

        /**
         * Removing before posting keeps at most one copy of the loop queued. Any exception is
         * swallowed, for example when an unattached view has no handler.
         */
        public void hareketiTekrarBaslat(){
            try
            {
                getHandler().removeCallbacks(mRunnable);
                getHandler().post(mRunnable);
            }
            catch (Exception e){}
        }

        private void pozisyonDuzelt(int yeniPozisyon){
            setY(yeniPozisyon);
        }


        private boolean yeniKutuylaCakisiyormu(){
            RelativeLayout rl=(RelativeLayout)mParent;
            int mParentcouunt = rl.getChildCount();
            for (int i = 0; i < mParentcouunt; i++) {
                View v = rl.getChildAt(i);
                if (v instanceof HarfKutulariSnfFrm) {
                    // Boxes are told apart by id, so this relies on every box having a distinct
                    // id: a sibling sharing this box's id is skipped.
                    if (balon.getId()!=v.getId()){
                        if (balon.getX() == v.getX()) {
                            if (balon.getY()+genislik > v.getY() && balon.getY()+genislik < v.getY()+genislik) {
                                pozisyonDuzelt((int) v.getY()-genislik);
                                return true;
                            }
                        }


                    }
                }
            }
            return false;
        }
        private boolean carptimi(){
            RelativeLayout rl=(RelativeLayout)mParent;
            int mParentcouunt = rl.getChildCount();
            for (int i = 0; i < mParentcouunt; i++) {
                View v = rl.getChildAt(i);
                if (v instanceof HarfKutulariSnfFrm) {
                    if (balon.getId()!=v.getId()){
                        if (balon.getX() == v.getX()) {
                            // A box counts as landed when its bottom edge is between 10 px above
                            // and 7 px below the other box's top. Example: genislik 100, other box
                            // at Y 500, this box at Y 395 gives a bottom of 495, which lies in
                            // [490, 507], so the box snaps to Y 400. At the default step of 15,
                            // this 18-pixel window cannot be stepped over.
                            if (balon.getY()+genislik >= v.getY()-10 && balon.getY()+genislik <= v.getY()+7) {
                                pozisyonDuzelt((int) v.getY()-genislik);
                                return true;
                            }
                        }


                    }
                }
            }
            return false;
        }


        private final Runnable mRunnable   = new Runnable() {
            private static final int DIRECTION_POSITIVE = 1;
            private static final int DIRECTION_NEGATIVE = -1;

            // The flag belongs to this runnable, so the initial placement happens once per view
            // instance.
            public boolean mStarted=false;
            public void run() {

                if (mParent == null) {
                    return;
                }
                // This shared flag stops every box without reposting; hareketiTekrarBaslat posts
                // the loop again.
                if (StatiklerSnf.hareket_bittimi_stk){
                    return;
                }

                final int viewWith = HarfKutulariSnfFrm.this.getMeasuredWidth();
                final int viewHeight = HarfKutulariSnfFrm.this.getMeasuredHeight();
                final int parentWidth = mParent.getMeasuredWidth();
                final int parentHeight = mParent.getMeasuredHeight();
                float WhereX=balon.getX(); //widget x position
                float WhereY=balon.getY(); //widget y position
                float newY;

                //ilk balona yerleşme
                if(!mStarted) {
                    Log.i("baslangic", "baslamamıs");
                    mStarted=true;
                    // Stacks the start above the existing children. With parent height 1400, 5
                    // children and genislik 100: newY = 1400 - 500 - 200 = 700.
                    newY=(int) parentHeight-(((RelativeLayout) mParent).getChildCount()*genislik)-(genislik*2);
                }else{

                    newY = WhereY+  animasyonAdimi;
                    // At the parent's bottom, the box snaps flush to it and the loop ends, since
                    // nothing is reposted.
                    if (newY+ genislik >= parentHeight){
                        int kesinpoz=(int) (parentHeight-genislik);
                        pozisyonDuzelt(kesinpoz);
                        balon.setAlpha(1);
                        return;//bitir
                    }
                    if (carptimi()){
                        // While resting on another box, the loop keeps reposting without stepping,
                        // so the check and the snap repeat every frame.
                        HarfKutulariSnfFrm.this.getHandler().post(this);
                        balon.setAlpha(1);
                        return;
                    }
                    else{
                        balon.setAlpha(0.9f);
                    }



                }
                balon.setX(WhereX);
                balon.setY(newY);

                HarfKutulariSnfFrm.this.getHandler().post(this);
            }
        };





        public HarfKutulariSnfFrm(Context context) {
            super(context);
        }

        public HarfKutulariSnfFrm(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public HarfKutulariSnfFrm(Context context, AttributeSet attrs, int defaultStyle) {
            super(context, attrs, defaultStyle);
        }





    }
