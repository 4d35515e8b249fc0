/*
 * Base fragment that relays lifecycle and visibility events to a SimpleImmersionProxy for
 * status-bar handling and to MPTracker for page tracking. Apart from onActivityCreated, each
 * relaying override puts the super call and its forwarding in one try block and prints any
 * exception instead of rethrowing it. The TrackPageConfig methods at the end supply the
 * page-tracking settings, and subclasses may override them.
 */
package com.prirara.common.base.fragment;

import android.content.res.Configuration;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.alipay.mobile.monitor.track.TrackPageConfig;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.mpaas.mas.adapter.api.MPTracker;
import com.trello.rxlifecycle2.components.support.RxFragment;

import java.util.Map;

public class BaseSimpleImmersionFragment extends RxFragment implements SimpleImmersionOwner, TrackPageConfig {

    /**
     * Created with the fragment itself as owner when the fragment is constructed, so it exists
     * before any lifecycle callback below.
     */
    private SimpleImmersionProxy immersionProxy = new SimpleImmersionProxy(this);

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Left empty; a subclass supplies any bar setup by overriding it.
     */
    @Override
    public void initImmersionBar() {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        immersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            immersionProxy.onConfigurationChanged(newConfig);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // The steps share one try block, so if the super call or the tracker throws, later
            // steps such as immersionProxy.onDestroy are skipped for this destroy.
            super.onDestroy();
            MPTracker.onFragmentDestroy(BaseSimpleImmersionFragment.this);
            immersionProxy.onDestroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        try {
            super.onHiddenChanged(hidden);
            immersionProxy.onHiddenChanged(hidden);
            MPTracker.onFragmentHiddenChanged(BaseSimpleImmersionFragment.this, hidden);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        try {
            super.onPause();
            MPTracker.onFragmentPause(BaseSimpleImmersionFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        try {
            super.onResume();
            MPTracker.onFragmentResume(BaseSimpleImmersionFragment.this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        try {
            super.setUserVisibleHint(isVisibleToUser);
            immersionProxy.setUserVisibleHint(isVisibleToUser);
            MPTracker.onFragmentSetUserVisibleHint(BaseSimpleImmersionFragment.this, isVisibleToUser);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean isTrackPage() {
        return false;
    }

    @Override
    public String getPageSpmId() {
        // Uses the runtime class, so each subclass reports its own fully qualified name rather
        // than this base class's.
        return this.getClass().getName();
    }

    @Override
    public Map<String, String> getExtParam() {
        // Returns null rather than an empty map, so no extra parameters are supplied.
        return null;
    }
}
