/*
 * Handles a tap on one item of a TagFragment's grid, flipping that item's selection and reporting
 * it back to the fragment. Each item view keeps its state in its tag as a Boolean, mirrored by
 * setActivated; a view whose tag is not yet a Boolean counts as unselected, so its first tap
 * selects it. Once the views are updated, updateSelection receives the fragment's own position,
 * the new state, the mode and the tag string at the tapped position.
 */
package com.telsano.rrjiazheng.activity.message;

import android.view.View;
import android.widget.AdapterView;

class FilterClickListener implements AdapterView.OnItemClickListener
        {
@Override
public void onItemClick( AdapterView< ? > adapterView , View view , int position , long id )
        {
        boolean selected = false;
        // When singleSelect is true, choosing an item first clears every other visible child.
        // Deselecting leaves the others as they are.
        if ( fragment.singleSelect )
        {
        //单选
        if ( view.getTag() instanceof Boolean )
        {
        selected = ! (boolean) view.getTag();
        }
        else
        {
        //按钮样式为false,所以间接设置为selected为true
        selected = true;
        }
        //点击单个，清除其它选择
        if ( selected )
        {
        //清除列表中其它选项,根据子项的索引来设置
        for ( int j = 0 ; j < fragment.gridView.getChildCount() ; j ++ )
        {
        View childView = fragment.gridView.getChildAt( j );
        childView.setActivated( false );
        childView.setTag( false );
        }
        }
        // This is set after the loop, which also cleared this view, so the tapped item ends in the
        // new state.
        view.setActivated( selected );
        view.setTag( selected );
        }
        else
        {
        //多选,点击发现未设置,或设置为false
        if ( view.getTag() instanceof Boolean )
        {
        selected = ! (boolean) view.getTag();
        }
        else
        {
        selected = true;
        }
        view.setActivated( selected );
        view.setTag( selected );
        }
        //更新数据,及更新标签当前显示项
        fragment.updateSelection( fragment.position , selected , fragment.singleSelect , fragment.tags.get(
        position ) );
        }

final BaseLeftAuntMsgAct.TagFragment fragment;

FilterClickListener( BaseLeftAuntMsgAct.TagFragment fragment )
        {
        this.fragment = fragment;
        }
        }
