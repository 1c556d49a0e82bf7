/*
 * Supplies the pages of a certification ViewPager: position 0 creates a personal page, position 1
 * an enterprise page, and any other position falls back to a personal page. The page count is the
 * length of the title array, so an array with more than two titles yields extra personal pages.
 * FragmentPagerAdapter calls getItem only when the manager holds no fragment for that position,
 * and each such call builds a new instance.
 */
package com.zalnolor.BeiDouTianYu_H.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalnolor.BeiDouTianYu_H.fragment.Certification.Fragment_Enterprise;
import com.zalnolor.BeiDouTianYu_H.fragment.Certification.Fragment_Personal;
import com.zalnolor.baseproject.fragment.BaseFragment;

public class Adapter_Fragment_Certification_Page extends FragmentPagerAdapter {

	private String[] mTabTilte;

	private String OwnerType;

	public Adapter_Fragment_Certification_Page(String OwnerType, FragmentManager fragmentManager, String[] mtabtitle) {
		super(fragmentManager);
		this.OwnerType = OwnerType;
		this.mTabTilte = mtabtitle;
	}

	@Override
	public Fragment getItem(int position) {
		BaseFragment fragment;

		switch (position) {
		case 0:
			fragment = new Fragment_Personal();
			break;
		case 1:
			fragment = new Fragment_Enterprise();
			break;
		default:
			fragment = new Fragment_Personal();
			break;
		}

		return fragment;
	}

	@Override
	public int getCount() {
		// mTabTilte must be non-null. Its length alone decides how many pages exist.
		return mTabTilte.length;
	}

}
