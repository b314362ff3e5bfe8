/*
 * Robolectric tests of the Search page, reached as page 2 of the main pager. Typing in the search
 * field drives predictions, tapping a prediction runs a search, and submitting an unmatched query
 * shows the no-results layout. Tapping a reward result opens the reward's detail screen. tap sends
 * a short down and up touch pair to a row, which the list takes as a click. A second test detaches
 * and reattaches the fragment, then checks that the field ends up with only one SearchTextWatcher.
 */
package app.search;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.zentalio.earthmiles.AppTestSupport;
import com.zentalio.earthmiles.R;
import com.zentalio.earthmiles.TestBackend;
import com.zentalio.earthmiles.rewards.activities.ActivityRewardDetail;
import com.zentalio.earthmiles.views.ActivityMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.zentalio.earthmiles.AppTestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    @Before
    public void setUp() {
        // The backend is fetched for its side effects only; neither test reads its state.
        TestBackend.get();
        AppTestSupport.signIn("seed-token-alice");
    }

    /** Taps the row at a position of a list, as a finger does. */
    private static void tap(RecyclerView list, int position) {
        // getChildAt indexes laid-out children, not adapter positions; the two match only while
        // the list is scrolled to the top.
        View row = list.getChildAt(position);
        // The touch lands 5 px inside the row's top-left corner, with the down and up events 50 ms
        // apart.
        float x = row.getLeft() + 5;
        float y = row.getTop() + 5;
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void suggestionsLeadToResultsAndARewardSuggestionOpensItsDetail() {
        ActivityMain main = AppTestSupport.startMain();
        main.findViewById(R.id.tab_search).performClick();
        idle(300);
        SearchFragment search = (SearchFragment) ActivityMain.pagerAdapter.getCachedFragment(2);
        // Before any typing, five predictions show, the first being "A free smoothie".
        assertEquals(5, search.predictionAdapter.getItemCount());
        assertEquals("A free smoothie", search.predictionAdapter.getItem(0).getTitle());

        EditText box = (EditText) main.findViewById(R.id.editTextSearch);
        // Setting the text alone updates the predictions; no submit is needed.
        box.setText("rela");
        idle(800);
        assertEquals("Relax", search.predictionAdapter.getItem(0).getTitle());
        // Tapping the "Relax" prediction runs that search: three results and a message naming it.
        tap(search.resultsList, 0);
        idle(800);
        assertEquals(3, search.resultsList.getAdapter().getItemCount());
        assertEquals("Showing results for Relax", search.resultsMessage.getText().toString());

        box.setText("kayak");
        // The keyboard's search action submits "kayak", which matches nothing.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle(800);
        assertEquals(View.VISIBLE, search.noResultsLayout.getVisibility());
        assertEquals("No results found for \"kayak\"", search.noResultsText.getText().toString());

        box.setText("coffee");
        idle(800);
        // The first result for "coffee" is expected to be reward 7, so tapping it starts the
        // detail screen with that id.
        tap(search.resultsList, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityRewardDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals(7L, detail.getLongExtra("reward_id", 0));
    }

    @Test
    public void aNewSearchViewLeavesOneWatcherOnTheSearchField() {
        ActivityMain main = AppTestSupport.startMain();
        SearchFragment search = (SearchFragment) ActivityMain.pagerAdapter.getCachedFragment(2);
        // commitNow applies each change at once, so the detach destroys the view and the attach
        // builds a new one before the count.
        main.getFragmentManager().beginTransaction().detach(search).commitNow();
        main.getFragmentManager().beginTransaction().attach(search).commitNow();
        idle(300);
        EditText box = (EditText) main.findViewById(R.id.editTextSearch);
        // Only watchers of the app's SearchTextWatcher type are counted; exactly one must remain
        // after the view is rebuilt.
        assertEquals(1, shadowOf(box).getWatchers().stream().filter(watcher -> watcher instanceof SearchTextWatcher).count());
    }
}
