/*
 * Toolbar-topped screen with two tabs, All Videos and Folders, held in a ViewPager whose TabLayout
 * takes its titles from the adapter. On creation it requests an interstitial and registers itself
 * as the ad listener. It shows an interstitial when an even-positioned page is selected and
 * requests a new one after an ad closes. Once the view exists it applies the light or dark theme
 * from the "dark_theme" preference, then opens the start tab stored in AppPrefs.
 */
package com.valtetro.tiktikplayer.VideoPlayer;

import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.valtetro.tiktikplayer.R;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.AllVideosFragment;
import com.valtetro.tiktikplayer.VideoPlayer.SS_Fragments.FileManagerFragment;
import com.valtetro.tiktikplayer.activities.SplashActivity;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdEvent;
import unnamed.AdEventListener;
import unnamed.AdManager;
import unnamed.ThemeHelper;

public class VideoPagerFragment extends Fragment implements AdEventListener
{
    private com.valtetro.tiktikplayer.utils.AppPrefs prefs;
    private ViewPager viewPager;

    @Override
    public void onAdLeftApplication() {

    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept for onViewCreated, which reads the start tab from it.
        prefs = com.valtetro.tiktikplayer.utils.AppPrefs.getInstance(getActivity());
        SplashActivity.loadInterstitialAd();
        AdManager.setAdListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_music_player, container, false);
        initToolbar(view);
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        TabLayout tabLayout = (TabLayout) view.findViewById(R.id.tabs);

        TabPagerAdapter adapter = new TabPagerAdapter(getChildFragmentManager());
        // The order of these calls sets positions: All Videos is 0, so selecting it shows an
        // interstitial, and Folders is 1.
        adapter.addFragment(new AllVideosFragment(getContext()), "All Videos");
        adapter.addFragment(new FileManagerFragment(getContext()), "Folders");
        viewPager.setAdapter(adapter);
        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows an interstitial only for an even position: 0 qualifies, 1 does not.
                if (position % 2 == 0) {
                    AdManager.showInterstitial(SplashActivity.interstitialAd);
                }

            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (PreferenceManager.getDefaultSharedPreferences(getActivity()).getBoolean("dark_theme", false)) {
            ThemeHelper.applyTheme(this, "dark_theme");
        } else {
            ThemeHelper.applyTheme(this, "light_theme");
        }
        // Runs after the page-change listener is attached, so moving to a different start tab goes
        // through onPageSelected. ViewPager clamps an index outside 0 to 1 onto the nearest tab.
        viewPager.setCurrentItem(prefs.getStartTab());
    }

    /**
     * The host must be an AppCompatActivity, since the toolbar is set as its action bar through a
     * cast.
     */
    private void initToolbar(View v) {
        Toolbar toolbar = (Toolbar) v.findViewById(R.id.toolbar);
        ((androidx.appcompat.app.AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    class TabPagerAdapter extends FragmentPagerAdapter {
        /**
         * fragments and titles are parallel lists that addFragment keeps the same length, so one
         * position indexes both.
         */
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragments.get(position);
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return this.titles.get(position);
        }

        public void addFragment(Fragment fragment, String title) {
            this.fragments.add(fragment);
            this.titles.add(title);
        }

        // POSITION_NONE, so pages are rebuilt on every data change
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    @Override
    public void onAdFailed(AdEvent adEvent) {

    }

    @Override
    public void onAdLoaded(AdEvent adEvent) {

    }

    @Override
    public void onAdClicked() {

    }

    @Override
    public void onAdClosed() {
        // Requests the next interstitial after one closes, the same call onCreate makes.
        SplashActivity.loadInterstitialAd();
    }

    @Override
    public void onAdImpression() {

    }
}
