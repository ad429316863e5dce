/*
 * Checks a DiffUtil-based list adapter through NamesAdapter, a minimal subclass whose rows are
 * plain TextViews showing a string and whose clicks go through the base class's itemClick. Lists
 * are always submitted through submitAndWait, which pumps the Robolectric main looper until the
 * submit callback has run, so the diff is applied before any assertion reads the adapter. The
 * click test lays the adapter out in a measured RecyclerView so that bound rows exist. It then
 * changes the list under a bound row and clicks that row, so the position reported can be compared
 * with the one the row was bound at.
 */
package com.britetec.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BaseListAdapterTest {

    /**
     * Rows wired to itemClick as the app's adapters wire theirs.
     */
    static class NamesAdapter extends BaseListAdapter<String, BaseViewHolder> {
        /**
         * A string serves as both its identity and its content, so a string present in both lists
         * counts as the same, unchanged row.
         */
        NamesAdapter() {
            super(new DiffUtil.ItemCallback<String>() {
                @Override
                public boolean areItemsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    return oldItem.equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull String oldItem, @NonNull String newItem) {
                    return oldItem.equals(newItem);
                }
            });
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // A bare TextView is the whole row, so binding can cast itemView without inflating a
            // layout.
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            ((TextView) holder.itemView).setText(getItem(position));
            // A listener is attached only if one was set before the row was bound; the click test
            // sets its listener before any row exists.
            if (mOnItemClickListener != null) {
                // The holder is passed instead of the bound position, and the click test expects
                // the position current at click time, not at bind time.
                holder.itemView.setOnClickListener(v -> itemClick(v, this, holder));
            }
        }
    }

    final NamesAdapter adapter = new NamesAdapter();
    /**
     * Each click is recorded as adapter, view and position, in that order, for the asserts.
     */
    final List<Object[]> clicks = new ArrayList<>();

    void submitAndWait(String... names) {
        // A one-element array lets the callback lambda set a flag that the loop below can read.
        boolean[] done = {false};
        adapter.submitList(Arrays.asList(names), () -> done[0] = true);
        // The diff runs on a background thread and is applied on the main one.
        long end = System.currentTimeMillis() + 5000;
        // The five-second cap turns a callback that never comes into failing asserts instead of a
        // hang; idle runs whatever is posted to the main looper so far.
        while (!done[0] && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    RecyclerView laidOutList() {
        // A fixed 480 by 800 exact measure and layout make the LinearLayoutManager bind rows;
        // without them, findViewHolderForAdapterPosition would find no holder.
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void submittedListReplacesItemsAndOutsidePositionsHaveNone() {
        submitAndWait("a", "b", "c");
        // Going from a, b, c to a, c, d removes b and inserts d, so index 1 holds c and index 2
        // holds d.
        submitAndWait("a", "c", "d");

        assertEquals(3, adapter.getItemCount());
        assertEquals("c", adapter.getListItem(1));
        assertEquals("d", adapter.getListItem(2));
        // Index 3 is one past the end and NO_POSITION is -1; both are expected to give null rather
        // than throw.
        assertNull(adapter.getListItem(3));
        assertNull(adapter.getListItem(RecyclerView.NO_POSITION));
    }

    @Test
    public void clickReportsAdapterViewAndPositionAtClickTime() {
        adapter.setOnItemClickListener((a, view, position) -> clicks.add(new Object[]{a, view, position}));
        submitAndWait("a", "b", "c");
        RecyclerView list = laidOutList();
        View rowC = list.findViewHolderForAdapterPosition(2).itemView;

        // "a" goes before the row is bound again, so the row of "c" now stands at 1.
        submitAndWait("b", "c");
        // performClick calls the row's listener on this thread, so the click is recorded before
        // the asserts.
        rowC.performClick();

        assertEquals(1, clicks.size());
        assertSame(adapter, clicks.get(0)[0]);
        assertSame(rowC, clicks.get(0)[1]);
        assertEquals(1, clicks.get(0)[2]);
        // Looking up the reported position again must give c, which ties the reported position to
        // the clicked row's item.
        assertEquals("c", adapter.getListItem((int) clicks.get(0)[2]));
    }
}
