/*
 * Steps through four guide images with horizontal swipes on the image view. Touches go to a
 * GestureDetector, and only onFling acts. A leftward fling longer than swipeThreshold pixels
 * advances index and a rightward one moves back; a leftward fling on the last image finishes the
 * activity.
 */
package com.telsano.rrjiazheng.activity.mine;

import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.telsano.rrjiazheng.R;
import com.telsano.rrjiazheng.baseactivity.BaseActivity;

/**
 * 查看引导页
 */
public class LookForGuideA extends BaseActivity implements
        GestureDetector.OnGestureListener,
        View.OnTouchListener {
    private ImageView imageView;
    private GestureDetector gestureDetector;  //声明一个手势识别类
    private int index = 0;//索引
    public Boolean skipped = false;
    /**
     * index runs from 0 to 3 over this array, and onFling treats 3 as the last index.
     */
    private int[] guideImages = new int[]
            {
                    R.drawable.daotu1,
                    R.drawable.daotu2,
                    R.drawable.daotu3,
                    R.drawable.daotu4
            };
    /**
     * A fling counts when the horizontal distance exceeds 20 px and its speed exceeds 0, so any
     * nonzero horizontal speed passes.
     */
    private int swipeThreshold = 20;
    private int velocityThreshold = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);
        imageView = (ImageView) findViewById(R.id.iv);
        imageView.setBackgroundDrawable(getResources().getDrawable(guideImages[0]));

        imageView.setOnTouchListener(this);
        // onDown returns false, so the detector does not claim the down event. Making the view
        // long-clickable lets the view consume that event, so the move and up events that make up
        // a fling keep arriving.
        imageView.setLongClickable(true);
        gestureDetector = new GestureDetector(this);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        return gestureDetector.onTouchEvent(event);

    }

    @Override
    public boolean onDown(MotionEvent e) {
        return false;
    }

    /**
     * 用户按下触摸屏、快速移动后松开时触发
     *
     * @param e1        手指触摸屏幕时手势的起始位置，会因为手指移动而改变，
     *        其实这里应该是你手指移动前所处的位置
     *
     * @param e2        当手指在屏幕上滑动时的位置（坐标），决定了手势飞行的
     *        轨迹；而参数velocityX和velocityY决定了手势的飞行速度
     *
     * @param velocityX 当前手指的横向移动速度
     *
     * @param velocityY 当前手指的纵向移动速度
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if ((e1.getX() - e2.getX() > swipeThreshold) && (Math.abs(velocityX) > velocityThreshold)) {
            index++;
            // Example: on the fourth image index is 3. A left fling makes it 4, which is clamped
            // back to 3 and ends the guide.
            if (index > 3) {
                index = 3;
                finish();
            } else {
                imageView.setBackgroundDrawable(getResources().getDrawable(guideImages[index]));
            }

        } else if ((e2.getX() - e1.getX() > swipeThreshold) && (Math.abs(velocityX) > velocityThreshold)) {
            index--;
            // On the first image a right fling clamps index back to 0 and leaves the image
            // unchanged.
            if (index < 0) {
                index = 0;
            } else {
                imageView.setBackgroundDrawable(getResources().getDrawable(guideImages[index]));

            }
        }
        // Every fling is reported as handled, including ones that moved neither way.
        return true;
    }

    /**
     * 长按触摸屏，超过一定时长，就会触发这个事件
     *
     * @param e 手指按下的位置
     */
    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        return false;
    }
}
