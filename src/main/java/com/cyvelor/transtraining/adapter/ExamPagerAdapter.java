package com.cyvelor.transtraining.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * One page a question fragment, over the caller's list.
 */
public class ExamPagerAdapter extends FragmentPagerAdapter {
	private final ArrayList<Fragment> fragments;

	public ExamPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}
}
