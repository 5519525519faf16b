/*
 * Header tab strip kept in step with a pager and also driven by taps and drags. setTabs must run
 * first, because a logical position p lives at container child realCount + p: the middle copy in
 * loop mode, or the real tab after two empty placeholders otherwise. Pager callbacks scroll the
 * strip and restyle titles, while onClick and onTouch snap to a tab and notify tabChangeListener.
 * clickLocked blocks both clicks and touches while a click animation runs.
 */
package net.Zenrorex.ui.headertab;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import app.ui.widget.headertab.HeaderTabItem;
import app.ui.widget.headertab.SmoothScrollToTabRunnable;
import app.ui.widget.headertab.TabSettleTimer;

import java.util.List;

import net.Zenrorex.R;

public class LoopHeaderTab extends LinearLayout implements View.OnTouchListener, View.OnClickListener {

    /**
     * A third of the default display width, fixed at construction; e.g. a 1080 px display gives
     * 360 px tabs.
     */
    public final int tabWidth;
    public LinearLayout tabContainer;
    public LoopHeaderHorizontalScrollView scrollView;

    public interface OnTabChangeListener
    {
        void onTabSelected(int Tab);
    }

    public OnTabChangeListener tabChangeListener;

    public boolean clickLocked = false;
    /**
     * Integer.MAX_VALUE marks that no offset has been seen since the last reset; converted to
     * float on both sides, the equality test in onPageScrolled still matches it.
     */
    public float scrollOffset = 0x7FFFFFFF;     // track last known offset
    public boolean scrollingRight = false;      // estimate scroll direction
    public int selectedIndex = 0;
    public int realCount;
    public int lastScrollState = 0;             // pager scroll state: 0 idle, 1 dragging, 2 settling
    public final static int INITIAL_INDEX = 0;

    public LoopHeaderTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.loop_header_tab, this);
        scrollView = (LoopHeaderHorizontalScrollView)findViewById(R.id.loop_header_tab_scrollview);
        tabContainer = (LinearLayout)scrollView.getChildAt(0);
        scrollView.setOnTouchListener(this);
        scrollView.setOverScrollMode(OVER_SCROLL_NEVER);

        // Calculate tab width
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        tabWidth = display.getWidth() / 3;
    }

    public void setTabs(List<String> tabs, boolean isLoop) {

        realCount = tabs.size();

        if(isLoop) {
            // Three identical copies; e.g. [A, B, C] gives A B C A B C A B C with realCount 3, so
            // position 1 maps to child 4, the middle B.
            for (int i = 0; i < tabs.size(); i++) {
                HeaderTabItem tab = createTab(i, tabs.get(i));
                tabContainer.addView(tab);
            }
            for (int i = 0; i < tabs.size(); i++) {
                HeaderTabItem tab = createTab(i, tabs.get(i));
                tabContainer.addView(tab);
            }
            for (int i = 0; i < tabs.size(); i++) {
                HeaderTabItem tab = createTab(i, tabs.get(i));
                tabContainer.addView(tab);
            }
        }
        else {


            // Two empty placeholders on each side; e.g. [A, B, C] gives _ _ A B C _ _, and
            // realCount 2 maps position 0 to child 2. Empty titles are how onClick and onTouch
            // recognise placeholders.
            final HeaderTabItem tab1 = createTab(0, "");
            tabContainer.addView(tab1);
            final HeaderTabItem tab0 = createTab(0, "");
            tabContainer.addView(tab0);
            for (int i = 0; i < tabs.size(); i++) {
                HeaderTabItem tab = createTab(i, tabs.get(i));
                tabContainer.addView(tab);
            }
            final HeaderTabItem tab_2 = createTab(0, "");
            tabContainer.addView(tab_2);
            final HeaderTabItem tab_1 = createTab(0, "");
            tabContainer.addView(tab_1);
            realCount = 2;
        }
    }

    /**
     * Every tab is tabWidth wide, fills the strip's height and sends clicks to this view; idx is
     * handed to HeaderTabItem, whose position field onClick later reports.
     */
    public final HeaderTabItem createTab(int idx, String title)
    {
        HeaderTabItem tab = new HeaderTabItem(getContext(), idx);
        tab.setLayoutParams(new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT));
        // Set text
        tab.titleView.setText(title);
        final OnClickListener listener = this;
        tab.setOnClickListener(listener);

        return tab;
    }

    public void onPageScrolled(float positionOffset, int arg1)
    {
        // A zero offset means the page is at rest, so the strip jumps straight to the tab instead
        // of tracking a fraction.
        if(positionOffset == 0)
        {
            scrollView.post(new ScrollToTabRunnable(this, arg1));
            // Make color changes and set scroll pos
            updateTextStyles(arg1);
            return;
        }

        // Determine which direction are we going
        if(Math.abs(scrollOffset - positionOffset) > 0.7)
        {
            if(scrollOffset == 0x7FFFFFFF)
                scrollingRight = positionOffset < 0.5;
            else
                scrollingRight = positionOffset < scrollOffset;
        }
        scrollOffset = positionOffset;
        // Going right anchors on the selected tab, otherwise on the one before it; e.g. realCount
        // 3 and selectedIndex 1 give child 4 or child 3.
        int index = realCount + (scrollingRight ? selectedIndex : selectedIndex-1);

        View tab = tabContainer.getChildAt(index);
        int tab_i_x = tab.getLeft();

        // Move scroll with offset
        scrollView.scrollTo(tab_i_x - tabWidth + (int)(tabWidth * positionOffset), 0);
    }

    public void onScrollStateChanged(int state, int position)
    {
        if(state == 1)
        {
            // A drag following a settle starts a new direction estimate
            if(lastScrollState == 2)
            {
                scrollOffset = 0x7FFFFFFF;
            }

            selectedIndex = position;
        }
        else if(state == 0)
        {
            scrollView.post(new ScrollToTabRunnable(this, position));
            updateTextStyles(position);
            scrollOffset = 0x7FFFFFFF;  // Reset scroll

            selectedIndex = position;
        }

        // Remember last state
        lastScrollState = state;
    }

    /**
     * Only child realCount + position gets the brand color and the small3 size; any other child
     * whose pixel size differs from small4 gets the deactive color and small4, so a child already
     * at small4 keeps its color.
     */
    public final void updateTextStyles(int position)
    {
        // Handle setting font here
        float small = getResources().getDimension(R.dimen.small4);
        float big = getResources().getDimension(R.dimen.small3);
        for(int i = 0; i < tabContainer.getChildCount(); i++)
        {
            HeaderTabItem current = (HeaderTabItem)tabContainer.getChildAt(i);
            if(i == (realCount + position))
            {
                // Always make it big for selected item
                current.titleView.setTextColor(getResources().getColor(R.color.brand_color));
                current.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, big);
            }else{
                // if it's not small, make small again, if it's small, do nothing
                if(current.titleView.getTextSize() != small)
                {
                    current.titleView.setTextColor(getResources().getColor(R.color.deactive));
                    current.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, small);
                }
            }
        }
    }

    public void selectTab(int position)
    {
        scrollView.post(new ScrollToTabRunnable(this, position));
        updateTextStyles(position);
    }

    @Override
    public void onClick(View v)
    {
        if(clickLocked)
            return;
        clickLocked = true;
        // Find the right tab and get its position..
        final HeaderTabItem tab = (HeaderTabItem)v;

        if("".equals(tab.titleView.getText())) clickLocked = false;
        else{
            final HeaderTabItem ftab = tab; // Inner class refs

            this.scrollView.post(new Runnable(){
                public void run(){
                    // The smooth scroll targets the tapped child itself, which in loop mode may be
                    // an outer copy; the ticks below then force the scroll x of the middle copy.
                    scrollView.smoothScrollTo(ftab.getLeft() - tabWidth ,0);
                }
            });
            // Over 600 ms at 100 ms steps, each tick restyles once the strip has reached
            // getScrollXForTab for the tab's position, or else jumps there; onFinish restyles and
            // releases the lock.
            new CountDownTimer(600, 100)
            {
                public void onTick(long millisUntilFinished)
                {
                    int scrollRight = getScrollXForTab(LoopHeaderTab.this, ftab.position);
                    if(scrollView.getScrollX() == scrollRight)
                    {
                        updateTextStyles(ftab.position);
                        return;
                    }

                    scrollView.scrollTo(scrollRight, 0);
                }

                public void onFinish()
                {
                    updateTextStyles(ftab.position);
                    clickLocked = false;
                }
            }.start();
            // The listener hears of the tap at once, before the scroll has settled.
            if(tabChangeListener != null)     // Notify any listeners
                tabChangeListener.onTabSelected(ftab.position);
        }
    }

    /**
     * Scroll x that leaves one tab width left of child realCount + index; e.g. realCount 2, index
     * 1, child 3 at left 1080 and tabWidth 360 give 720.
     */
    public static int getScrollXForTab(LoopHeaderTab tabLayout, int index)
    {
        int adjIndex = index + tabLayout.realCount;
        View tab = tabLayout.tabContainer.getChildAt(adjIndex);
        return tab.getLeft() - tabLayout.tabWidth;
    }

    public boolean onTouch(View v, MotionEvent event)
    {
        if(clickLocked)
            return false;
        // On release the snap waits 200 ms, so it reads the scroll position after the strip has
        // kept moving for that time.
        if(event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL)
        {
            // Handle end scroll here - move to containing "page" which we define as what's most visible..

            new CountDownTimer(200, 200){
                public void onTick(long millisUntilFinished)
                {}

                public void onFinish(){
                    LoopHeaderTab tabLayout = LoopHeaderTab.this;

                    // Take total x and determine what tab we're closest to
                    int closest = 0x7FFFFFFF;
                    LinearLayout itemContainer = (LinearLayout)scrollView.getChildAt(0);
                    int index = 0;
                    for(int i = 0; i < itemContainer.getChildCount(); i++)
                    {
                        HeaderTabItem tab = (HeaderTabItem)itemContainer.getChildAt(i);
                        // Biases the match by a third of a tab toward the last scroll direction;
                        // e.g. 360 px tabs give plus or minus 120.
                        int offset = scrollView.scrolledRight ? tabWidth / 3 : -(tabWidth / 3);  // If we went right, use third of a tab from the right, otherwise, use a third from the left
                        int delta = Math.abs(scrollView.getScrollX() - tab.getLeft() + offset);
                        if(closest > delta)
                        {
                            int fi = i + 1;
                            HeaderTabItem fakeRight = (HeaderTabItem)itemContainer.getChildAt(fi);
                            // only go right if next isn't a fake
                            if(fakeRight != null && !fakeRight.titleView.getText().equals(""))
                            {
                                closest = delta;
                                index = i;
                            }
                        }
                    }
                    // A scroll x near child i's left edge makes child i the leftmost visible tab,
                    // and the selected tab sits one tab width to its right, as getScrollXForTab
                    // assumes.
                    index += 1;     // We have 1 tab on the left as the offset

                    final HeaderTabItem tab = (HeaderTabItem)tabLayout.tabContainer.getChildAt(index);
                    tabLayout.scrollView.post(new SmoothScrollToTabRunnable(tabLayout, tab));
                    new TabSettleTimer(tabLayout, 700, 100, tab).start();
                    // Notify
                    if(tabLayout.tabChangeListener != null)
                        tabLayout.tabChangeListener.onTabSelected(tab.position);
                }
            }.start();
        }
        // Returning false leaves the touch to the scroll view, so dragging and flinging still
        // work.
        return false;
    }

    public void setOnTabChangeListener(OnTabChangeListener listener)
    {
        tabChangeListener = listener;
    }
}
