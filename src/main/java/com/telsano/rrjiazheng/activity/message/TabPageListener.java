package com.telsano.rrjiazheng.activity.message;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * Keeps the tab labels in step with the ViewPager. The page position is used directly as an index
 * into activity.tagViews.
 */
class TabPageListener implements ViewPager.OnPageChangeListener
        {
@Override
public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels )
        {

        }

@Override
public void onPageSelected( int position )
        {
        //清空所有,按照导航设置点击样式
        for ( TextView v : activity.tagViews )
        {
        // Every label is reset before one is marked, so exactly one tab shows as selected after
        // each page change.
        v.setActivated( false );
        v.setTextColor( activity.normalColor );
        }
        //选择当前页
        activity.tagViews.get( position ).setActivated( true );
        // Throws if the page count is greater than the number of tab labels.
        activity.tagViews.get( position ).setTextColor( activity.selectedColor );
        }

@Override
public void onPageScrollStateChanged( int state )
        {

        }

final BaseLeftAuntMsgAct activity;

TabPageListener( BaseLeftAuntMsgAct activity )
        {
        this.activity = activity;
        }
        }
