/*
 * Shows a two-page swipe guide with a row of indicator dots below it that follows the current
 * page. onCreate sets the layout, then initViews inflates the pages and attaches the pager
 * adapter, then initDots takes one dot per page from the layout's row. This order matters because
 * initDots sizes its array from the page list that initViews fills. Each page change reaches
 * onPageSelected, which moves the highlight to the new page's dot.
 */
package co.pelveno.databosapp.dataaccouterments.molde;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import co.pelveno.databosapp.dataaccouterments.R;
import co.pelveno.databosapp.dataaccouterments.adpater.ViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class QiShiGuideActivity extends Activity implements
        ViewPager.OnPageChangeListener {

    private ViewPager vp;
    private ViewPagerAdapter vpAdapter;
    private List<View> views;

    // 底部小点图片
    private ImageView[] dots;

    // 记录当前选中位置
    private int currentIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      setContentView(R.layout.databos_qishi_guide);
        // 初始化页面
        initViews();

        // 初始化底部小点
        initDots();
    }

    private void initViews() {
            LayoutInflater inflater = LayoutInflater.from(this);

            views = new ArrayList<>();
            views.add(inflater.inflate(R.layout.databos_qishi_two, null));
            views.add(inflater.inflate(R.layout.databos_qishi_three, null));


            // 初始化Adapter
            vpAdapter = new ViewPagerAdapter(views, this);

            vp = (ViewPager) findViewById(R.id.viewpager);
            vp.setAdapter(vpAdapter);
            // 绑定回调
            vp.setOnPageChangeListener(this);
    }

    private void initDots() {
        LinearLayout ll = (LinearLayout) findViewById(R.id.ll);
        // The row's first views.size() children are taken as dots, so the layout must hold at
        // least two of them; any extra children are ignored.
        dots = new ImageView[views.size()];
        // 循环取得小点图片
        for (int i = 0; i < views.size(); i++) {
            dots[i] = (ImageView) ll.getChildAt(i);
            dots[i].setEnabled(true);// 都设为未选中状态
        }
        currentIndex = 0;
        // A dot's enabled flag is inverted to mean "not selected", so page 0 starts with its dot
        // disabled.
        dots[currentIndex].setEnabled(false);// 设置为选中状态
    }

    /**
     * 设置当前选中的小点
     *
     * @param position
     */
    private void setCurrentDot(int position) {
        // Out-of-range positions and a reselect of the current page are ignored. For example,
        // moving from page 0 to page 1 disables dot 1 and re-enables dot 0.
        if (position < 0 || position > views.size() - 1 || currentIndex == position) {
            return;
        }
        dots[position].setEnabled(false);
        dots[currentIndex].setEnabled(true);
        currentIndex = position;
    }

    // 当滑动状态改变时调用
    @Override
    public void onPageScrollStateChanged(int state) {

    }

    // 当前页面被滑动时调用
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    // 当新的页面被选中时调用
    @Override
    public void onPageSelected(int position) {
        // 设置底部小点选中状态
        setCurrentDot(position);
    }



}
