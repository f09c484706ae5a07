/*
 * Pages of a ViewPager built from layout resource ids, one page per entry. instantiateItem
 * inflates layouts[position], adds it to the container and returns the view itself as the page
 * key. That is why isViewFromObject compares by identity, and why destroyItem casts the key back
 * to a View to remove it.
 */
package com.telsalio.kboltgo.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public class MyViewPagerAdapterIntro extends PagerAdapter {
        private LayoutInflater layoutInflater;
        private Context context;
        private int[] layouts;

public MyViewPagerAdapterIntro(Context context, int[] layouts) {
        this.layouts = layouts;
        this.context = context;
        }

@Override
public Object instantiateItem(ViewGroup container, int position) {
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(layouts[position], container, false);
        container.addView(view);
        return view;
        }

@Override
public int getCount() {
        return layouts.length;
        }

@Override
public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
        }


@Override
public void destroyItem(ViewGroup container, int position, Object object) {
        View view = (View) object;
        container.removeView(view);
        }
        }
