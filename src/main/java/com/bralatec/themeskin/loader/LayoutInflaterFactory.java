package com.bralatec.themeskin.loader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The inflater factory of a skinned screen: offers each view to its intercepts in turn; the
 * first that makes the view wins, else the inflater makes it.
 */
public class LayoutInflaterFactory implements LayoutInflater.Factory2 {
    private final List<LayoutInflater.Factory2> mIntercepts = new ArrayList<>();

    public void addIntercept(LayoutInflater.Factory2 intercept) {
        if (intercept != null && !mIntercepts.contains(intercept)) {
            mIntercepts.add(intercept);
        }
    }

    public void removeIntercept(LayoutInflater.Factory2 intercept) {
        mIntercepts.remove(intercept);
    }

    @Override
    public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
        for (LayoutInflater.Factory2 intercept : mIntercepts) {
            View view = intercept.onCreateView(parent, name, context, attrs);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(String name, Context context, AttributeSet attrs) {
        return onCreateView(null, name, context, attrs);
    }
}
