/*
 * Checks three scan helpers directly. MainActivity.noneHighlighted is true for an empty list or
 * one with no flagged bean, and false once any bean is flagged. IpScanner.command returns exactly
 * what a shell command printed, trailing newline included. LooperLayoutManager wraps positions
 * around only when looping is enabled, which is tested on a RecyclerView measured by hand without
 * an activity.
 */
package com.camera.scanning;

import static org.junit.Assert.*;

import android.view.*;
import androidx.recyclerview.widget.RecyclerView;
import com.camera.scanning.activity.MainActivity;
import com.camera.scanning.bean.TerminalBean;
import com.camera.scanning.utils.IpScanner;
import com.camera.scanning.utils.LooperLayoutManager;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class ScanRulesTest {
    @Test
    public void noneHighlightedTellsWhenNoDeviceIsFlagged() throws Exception {
        AppDriver.reset();
        MainActivity m = Robolectric.buildActivity(MainActivity.class).setup().get();
        TerminalBean a = new TerminalBean(), b = new TerminalBean();
        assertTrue(m.noneHighlighted(new ArrayList<>()));
        // Beans start unflagged, so two fresh ones still count as none highlighted until one is
        // flagged.
        assertTrue(m.noneHighlighted(Arrays.asList(a, b)));
        b.setIscolor(true);
        assertFalse(m.noneHighlighted(Arrays.asList(a, b)));
    }

    @Test
    public void commandGivesOnlyWhatTheCommandPrinted() throws Exception {
        assertEquals("10.213.0.21\n", IpScanner.command("echo 10.213.0.21"));
    }

    /** Positions shown by a 25 px list of three 10 px rows after scrolling by dy. */
    private static List<Integer> shown(boolean loop, int dy) {
        RecyclerView rv = new RecyclerView(RuntimeEnvironment.getApplication());
        LooperLayoutManager lm = new LooperLayoutManager();
        lm.setLooperEnable(loop);
        rv.setLayoutManager(lm);
        rv.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup p, int t) {
                View v = new View(p.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(-1, 10));
                return new RecyclerView.ViewHolder(v) {};
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder h, int i) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out by hand at 100 by 25 px gives the list a size without a window,
        // so the manager has rows attached before the scroll.
        rv.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(25, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 100, 25);
        // A positive dy scrolls toward later rows, and a negative one toward earlier rows.
        rv.scrollBy(0, dy);
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            out.add(lm.getPosition(rv.getChildAt(i)));
        }
        return out;
    }

    @Test
    public void looperLayoutWrapsAroundOnlyWhenLooping() {
        // With looping, both a 20 px scroll down and a 15 px scroll up end with four attached
        // rows, position 1 appearing twice as the list wraps from 2 back to 0. Without looping,
        // the three rows 0, 1 and 2 stay the only ones whatever the scroll.
        assertEquals(Arrays.asList(1, 2, 0, 1), shown(true, 20));
        assertEquals(Arrays.asList(1, 2, 0, 1), shown(true, -15));
        assertEquals(Arrays.asList(0, 1, 2), shown(false, 20));
        assertEquals(Arrays.asList(0, 1, 2), shown(false, -15));
    }
}
