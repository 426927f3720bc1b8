package com.tallenor.sunlocator.app.MainActivity2.ui.home;

import android.content.Context;

import androidx.constraintlayout.motion.widget.MotionLayout;

class HomeSwipeListener extends HomeFragment.SwipeListener {
    final HomeFragment owner;

    // a swipe up only acts while the panel is below half of its transition
    @Override
    public void onSwipeUp() {
        if (owner.slideOffset < 0.5) {
            ((MotionLayout) owner.rootView).transitionToEnd();
        }
    }



    HomeSwipeListener(HomeFragment f, Context ctx) {
        // A qualified super call is needed because SwipeListener is an inner class of
        // HomeFragment.
        f.super(ctx);
        owner = f;
    }

}
