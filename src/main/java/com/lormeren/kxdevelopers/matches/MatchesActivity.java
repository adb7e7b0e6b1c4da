/*
 * Builds the matches screen by fetching league matches and then semi-final and final matches in
 * two chained server requests. It adds every row to listMatches and only then gives the list to a
 * RecyclerView adapter. When favourites exist in the local database, each row is matched against
 * them to copy over a reminder time and favourite id, with league rows matched by match id and
 * knockout rows by match name. The search field filters listMatches by team name on every change
 * and swaps in a new adapter. The ad view follows the activity's pause, resume and destroy
 * callbacks.
 */
package com.lormeren.kxdevelopers.matches;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.database.DatabaseHelper;
import com.lormeren.kxdevelopers.global.AppConstant;
import com.lormeren.kxdevelopers.volley.HttpServerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class MatchesActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    RecyclerView rvMatches;
    private AdView mAdView;
    TextView txtErrorMatches;
    ProgressBar pBarMatches;
    SearchView svMatches;
    DatabaseHelper db;
    /**
     * listMatches holds league rows first and then knockout rows, in response order, and is the
     * unfiltered source the search reads; listFavMatches is read-only once loaded.
     */
    ArrayList<Matches> listMatches, listFavMatches;
    MatchesAdapter matchesAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the team screen layout, so the list, progress bar and error views are found by
        // their team ids.
        setContentView(R.layout.activity_team);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Hides the default title so that the custom toolbar_title text is the only title shown.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView textView = toolbar.findViewById(R.id.toolbar_title);
        textView.setText(getResources().getString(R.string.nav_matches));
        db = new DatabaseHelper(MatchesActivity.this);
        listMatches = new ArrayList<>();
        listFavMatches = new ArrayList<>();
        svMatches = findViewById(R.id.svMatches);
        txtErrorMatches = findViewById(R.id.txtErrorTeam);
        pBarMatches = findViewById(R.id.pBarTeam);
        rvMatches = findViewById(R.id.rvTeams);
        rvMatches.setLayoutManager(new LinearLayoutManager(this));
        rvMatches.setHasFixedSize(true);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        svMatches = findViewById(R.id.svMatches);
        svMatches.setVisibility(View.VISIBLE);
        svMatches.setOnQueryTextListener(this);
        // Keeps the search field expanded instead of collapsing it to an icon.
        svMatches.setIconifiedByDefault(false);
        svMatches.setOnQueryTextListener(this);
        svMatches.setQueryHint("Search your favorite Team");
        // The request mode is 1 when favourites exist, so their reminder times can be copied onto
        // the rows.
        if (db.getFavouriteMatchesCount() > 0) {
            // Favourites are loaded once, before any request, and both response callbacks scan
            // this same list.
            listFavMatches = db.getAllFavouriteMatches();
            getMatchesRequest(1);
        } else {
            getMatchesRequest(0);
        }

    }

    /**
     * requestMode is 1 when favourites were loaded, else 0. On success, this request chains into
     * getSemiFinalAndFinal, so the list is shown only after both responses have arrived.
     */
    private void getMatchesRequest(final int requestMode) {
        // Shows only the progress bar until one of the callbacks decides between the list and the
        // error text.
        pBarMatches.setVisibility(View.VISIBLE);
        rvMatches.setVisibility(View.GONE);
        txtErrorMatches.setVisibility(View.GONE);
        JSONObject jsonObject = new JSONObject();
        // Sends an empty JSON body; the endpoint is chosen only by the constant.
        HttpServerRequest jsonRequest = new HttpServerRequest(this, AppConstant.API_REQUEST_GET_MATCHES, jsonObject);
        jsonRequest.volleyPostRequest();
        jsonRequest.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            // An object response is ignored for this endpoint; only the array callback below fills
            // the list.
            @Override
            public void onSuccess(JSONObject response) {
            }

            @Override
            public void onSuccess(JSONArray response) {
                int len = response.length();
                // An empty array ends here with the error text, and the knockout request is never
                // sent.
                if (len == 0) {
                    pBarMatches.setVisibility(View.GONE);
                    txtErrorMatches.setVisibility(View.VISIBLE);
                    txtErrorMatches.setText("No data found.");
                    return;
                }
                for (int i = 0; i < len; i++) {
                    JSONObject object = response.optJSONObject(i);
                    // "" and 0 are the defaults for a row with no matching favourite.
                    String reminderTime = "";
                    int favouriteId = 0;
                    // The inner loop does not stop at the first hit, so if two league favourites
                    // share a match_id, the later one's reminder and id win. For example, a
                    // favourite of type 0 with id 5 and match id "12" gives the row with match_id
                    // "12" id 5 and its reminder time.
                    if (requestMode == 1) {
                        for (int k = 0; k < listFavMatches.size(); k++) {
                            if (listFavMatches.get(k).getType() == 0 && listFavMatches.get(k).getMatchId().equals(object.optString("match_id"))) {
                                reminderTime = listFavMatches.get(k).getReminderTime();
                                favouriteId = listFavMatches.get(k).getId();
                            }
                        }
                    }
                    // optString returns "" for a missing key, so absent fields become empty
                    // strings rather than null, which the search depends on.
                    listMatches.add(new Matches(favouriteId, 0, object.optString("match_id"), object.optString("match_no"), object.optString("match_time"), object.optString("result"), object.optString("extra_result_text"), object.optString("man_of_the_match"), object.optString("team1_name"), object.optString("team1_logo"), object.optString("team2_name"), object.optString("team2_logo"), object.optString("match_time_utc"), reminderTime));
                }
                // The knockout request is sent only after every league row has been added, which
                // keeps league rows ahead of knockout rows in the list.
                getSemiFinalAndFinal(requestMode);
            }

            @Override
            public void onError(VolleyError error) {
                // In either mode, a failure hides the progress bar and shows the error text.
                pBarMatches.setVisibility(View.GONE);
                rvMatches.setVisibility(View.GONE);
                txtErrorMatches.setVisibility(View.VISIBLE);
                txtErrorMatches.setText("No data found.");
            }

            // A server-side error response ends the chain the same way as a network failure.
            @Override
            public void onResponseError(String error) {
                pBarMatches.setVisibility(View.GONE);
                rvMatches.setVisibility(View.GONE);
                txtErrorMatches.setVisibility(View.VISIBLE);
                txtErrorMatches.setText("No data found.");
            }
        });
    }

    /**
     * Adds the semi-final rows and then a single final row to listMatches, then attaches the
     * adapter; the progress bar is hidden only on this path or on an error.
     */
    private void getSemiFinalAndFinal(final int requestMode) {
        JSONObject jsonObject = new JSONObject();
        HttpServerRequest jsonRequest = new HttpServerRequest(this, AppConstant.API_REQUEST_GET_SEMI_AND_FINAL, jsonObject);
        jsonRequest.volleyPostRequest();
        jsonRequest.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            @Override
            public void onSuccess(JSONObject response) {
                // The list is made visible before parsing, so it appears with the adapter set at
                // the end of this callback.
                pBarMatches.setVisibility(View.GONE);
                txtErrorMatches.setVisibility(View.GONE);
                rvMatches.setVisibility(View.VISIBLE);
                // semi_final is read as an array, and each element becomes a type 1 row labelled
                // "semi".
                JSONArray arraySemi = response.optJSONArray("semi_final");
                int len = arraySemi.length();
                for (int i = 0; i < len; i++) {
                    JSONObject object = arraySemi.optJSONObject(i);
                    String reminderTime = "";
                    int favouriteId = 0;
                    if (requestMode == 1) {
                        for (int k = 0; k < listFavMatches.size(); k++) {
                            // Knockout favourites are matched by match_name because knockout rows
                            // carry no match id; as above, the last matching favourite wins.
                            if (listFavMatches.get(k).getType() == 1 && listFavMatches.get(k).getMatchName().equals(object.optString("match_name"))) {
                                reminderTime = listFavMatches.get(k).getReminderTime();
                                favouriteId = listFavMatches.get(k).getId();
                            }
                        }
                    }
                    listMatches.add(new Matches(favouriteId, 1, "semi", object.optString("match_name"), object.optString("team1_name"), object.optString("team1_logo"), object.optString("team2_name"), object.optString("team2_logo"), object.optString("extra_details"), object.optString("match_time"), object.optString("match_time_utc"), object.optString("result"), object.optString("extra_result_text"), object.optString("man_of_the_match"), reminderTime));
                }

                // final is a single object, not an array, so it adds exactly one row labelled
                // "final".
                JSONObject object = response.optJSONObject("final");
                String reminderTime = "";
                int favouriteId = 0;
                if (requestMode == 1) {
                    for (int k = 0; k < listFavMatches.size(); k++) {
                        if (listFavMatches.get(k).getType() == 1 && listFavMatches.get(k).getMatchName().equals(object.optString("match_name"))) {
                            reminderTime = listFavMatches.get(k).getReminderTime();
                            favouriteId = listFavMatches.get(k).getId();
                        }
                    }
                }
                listMatches.add(new Matches(favouriteId, 1, "final", object.optString("match_name"), object.optString("team1_name"), object.optString("team1_logo"), object.optString("team2_name"), object.optString("team2_logo"), object.optString("extra_details"), object.optString("match_time"), object.optString("match_time_utc"), object.optString("result"), object.optString("extra_result_text"), object.optString("man_of_the_match"), reminderTime));

                // The adapter is created only here, once both responses have been merged.
                matchesAdapter = new MatchesAdapter(MatchesActivity.this, listMatches);
                rvMatches.setAdapter(matchesAdapter);
            }

            // An array response is ignored for this endpoint.
            @Override
            public void onSuccess(JSONArray response) {
            }

            @Override
            public void onError(VolleyError error) {
                // League rows added earlier stay in listMatches, but the list stays hidden because
                // no adapter was set.
                pBarMatches.setVisibility(View.GONE);
                txtErrorMatches.setVisibility(View.VISIBLE);
                rvMatches.setVisibility(View.GONE);
                txtErrorMatches.setText("No data found.");
            }

            @Override
            public void onResponseError(String error) {
                pBarMatches.setVisibility(View.GONE);
                rvMatches.setVisibility(View.GONE);
                txtErrorMatches.setVisibility(View.VISIBLE);
                txtErrorMatches.setText("No data found.");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow closes this screen.
        if (menuItem.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView; filtering already happens on each
        // change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Matching is a case-insensitive substring test on either team name, keeping list order.
        // For example, "ind" keeps a row with team "India" against "Australia". An empty query
        // keeps every row, since every string contains "".
        ArrayList<Matches> listMatchesTemp = new ArrayList<>();
        String query = newText.toLowerCase();
        for (int i = 0; i < listMatches.size(); i++) {
            String t1name = listMatches.get(i).getTeam1Name().toLowerCase();
            String t2name = listMatches.get(i).getTeam2Name().toLowerCase();
            if (t1name.contains(query) || t2name.contains(query)) {
                listMatchesTemp.add(listMatches.get(i));
            }
        }
        // Each change replaces the adapter with one built from the filtered copy; listMatches
        // itself is never changed.
        matchesAdapter = new MatchesAdapter(MatchesActivity.this, listMatchesTemp);
        rvMatches.setAdapter(matchesAdapter);
        matchesAdapter.notifyDataSetChanged();
        // Returning true marks the change as handled.
        return true;
    }

    @Override
    public void onPause() {
        // The ad is paused before the activity pauses and resumed after it resumes.
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    @Override
    public void onDestroy() {
        // The ad view is released before the activity is destroyed.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
