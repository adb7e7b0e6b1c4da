/*
 * Checks the live list and live score screens against the feed served from the folder that
 * StandIn.start returns. The list test also pins AppMethod.getTeamFlag, which gives a flag
 * resource for a listed team and null otherwise. The error test first rewrites live.json and then
 * stops the server, so it restores the file in a finally block before stopping.
 */
package com.lormeren.kxdevelopers.livescore;

import static com.lormeren.kxdevelopers.StandIn.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.StandIn;
import com.lormeren.kxdevelopers.global.AppMethod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class LiveTest {

    private File data;

    @Before
    public void setUp() throws Exception {
        data = StandIn.start();
    }

    @Test
    public void onlyListedFirstTeamsShowAndATapOpensThatScore() throws Exception {
        LiveMatchesActivity activity = Robolectric.setupActivity(LiveMatchesActivity.class);
        RecyclerView list = activity.findViewById(R.id.rvTeams);
        StandIn.idleUntil(() -> list.getAdapter() != null);
        // Only matches whose first team is on the app's team list are kept, which leaves two rows.
        assertEquals(2, list.getAdapter().getItemCount());
        // rows come in the order of the app's team list, not the feed's
        assertEquals("England", text(StandIn.row(list, 0), R.id.txtTeam1));
        View india = StandIn.row(list, 1);
        assertEquals("Australia", text(india, R.id.txtTeam2));
        // The tap starts LiveScoreActivity with the match's feed id as the "id" extra.
        india.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LiveScoreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", next.getStringExtra("id"));
        assertEquals(Integer.valueOf(R.drawable.flag_india), AppMethod.getTeamFlag("India"));
        assertNull(AppMethod.getTeamFlag("Canada"));
    }

    @Test
    public void noListedTeamOrNoServerShowsItsText() throws Exception {
        // replace returns the file's previous text, and the finally block writes it back so the
        // other tests see the usual feed.
        String feed = StandIn.replace(data, "live.json", "[{\"id\": \"7\", \"t1\": \"Canada\", \"t2\": \"India\"}]");
        try {
            assertEquals("No live matches found.", errorOf(Robolectric.setupActivity(LiveMatchesActivity.class)));
        } finally {
            StandIn.replace(data, "live.json", feed);
        }
        // With the server stopped the request cannot connect, and the screen reports this as no
        // internet connection.
        StandIn.stop();
        assertEquals("No internet connection.", errorOf(Robolectric.setupActivity(LiveMatchesActivity.class)));
    }

    @Test
    public void liveScoreShowsTheScoreOfTheGivenMatch() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LiveScoreActivity.class).putExtra("id", "1003");
        LiveScoreActivity activity = Robolectric.buildActivity(LiveScoreActivity.class, intent).setup().get();
        // The score screen writes its match title and score into the txtErrorTeam view, so errorOf
        // reads it here as well.
        assertEquals("England vs Pakistan\n\nEngland 48/1 (8 ov)", errorOf(activity));
    }

    /**
     * Waits until the view is shown, since it becomes visible only once the response has been
     * handled.
     */
    private static String errorOf(Activity activity) throws InterruptedException {
        TextView text = activity.findViewById(R.id.txtErrorTeam);
        StandIn.idleUntil(() -> text.getVisibility() == View.VISIBLE);
        return text.getText().toString();
    }
}
