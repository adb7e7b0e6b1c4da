/*
 * Shows a list of live cricket matches in a screen that reuses the team-list layout. onCreate sets
 * up the toolbar, list and banner ad, then calls getLiveScoreList, which sends one Volley GET
 * through the shared AppController queue. The response is parsed as either a single JSON object or
 * an array and handed to populateList. populateList keeps only matches whose first team is in a
 * fixed list of ten nations and binds them to a LiveMatchesAdapter. A progress bar, the list and
 * an error text share the screen, and each path leaves exactly one of them visible.
 */
package com.lormeren.kxdevelopers.livescore;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.global.AppConstant;
import com.lormeren.kxdevelopers.global.AppMethod;
import com.lormeren.kxdevelopers.volley.AppController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class LiveMatchesActivity extends AppCompatActivity {
    /**
     * Filled only by populateList and handed by reference to the adapter; it is never cleared, so
     * each call adds to what is already there.
     */
    ArrayList<LiveMatches> liveMatchesList;
    TextView txtErrorLiveMatch;
    ProgressBar pBarLiveMatch;
    RecyclerView rvLiveMatch;
    LiveMatchesAdapter liveMatchesAdapter;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The team screen layout is reused, so the views below are looked up by the team-screen
        // ids.
        setContentView(R.layout.activity_team);

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        // The built-in title is hidden because the layout's own toolbar_title TextView shows the
        // title instead.
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(this.getResources().getString(R.string.nav_live_matches));

        liveMatchesList = new ArrayList<>();

        txtErrorLiveMatch = this.findViewById(R.id.txtErrorTeam);
        pBarLiveMatch = this.findViewById(R.id.pBarTeam);

        rvLiveMatch = this.findViewById(R.id.rvTeams);
        rvLiveMatch.setLayoutManager(new LinearLayoutManager(this));
        // The list's size does not depend on its adapter contents, so RecyclerView can skip
        // re-measuring it when items change.
        rvLiveMatch.setHasFixedSize(true);

        mAdView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Runs as soon as the views exist; every view field used by the callbacks is assigned
        // above this call.
        getLiveScoreList();
    }

    private void getLiveScoreList() {
        // Shows only the progress bar while the request is pending; each callback path later hides
        // it again.
        pBarLiveMatch.setVisibility(View.VISIBLE);
        rvLiveMatch.setVisibility(View.GONE);
        txtErrorLiveMatch.setVisibility(View.GONE);
        String URL = AppConstant.LIVE_SCORE_URL;

        StringRequest strReq = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.d("HttpReqVolley-respoObj", response);
                // Any non-empty body goes to the JSON parser; an empty body goes straight to the
                // "No matches found" branch.
                if (!response.equals("") && response != null && !response.isEmpty()) {
                    try {
                        // nextValue reads only the first top-level value, which can be an object,
                        // an array, a string, a number, a boolean or JSONObject.NULL.
                        Object json = new JSONTokener(response).nextValue();
                        if (json instanceof JSONObject) {
                            populateList((JSONObject) json, null);
                        } else if (json instanceof JSONArray) {
                            populateList(null, (JSONArray) json);
                        } else {
                            // Values such as a bare string or number are routed into the same
                            // catch block as malformed JSON.
                            throw new JSONException("Not a JSON object or array: " + response);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // The list view is not hidden here; it is still hidden from the start of
                        // the request.
                        pBarLiveMatch.setVisibility(View.GONE);
                        txtErrorLiveMatch.setVisibility(View.VISIBLE);
                        txtErrorLiveMatch.setText("No matches found");
                    }
                } else {
                    pBarLiveMatch.setVisibility(View.GONE);
                    rvLiveMatch.setVisibility(View.GONE);
                    txtErrorLiveMatch.setVisibility(View.VISIBLE);
                    txtErrorLiveMatch.setText("No matches found");
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley failure, whether a timeout, a server error or no network, ends here
                // and shows the same "No internet connection." message.
                pBarLiveMatch.setVisibility(View.GONE);
                rvLiveMatch.setVisibility(View.GONE);
                txtErrorLiveMatch.setVisibility(View.VISIBLE);
                txtErrorLiveMatch.setText("No internet connection.");
                Log.d("HttpReqVolley-volleyErr", error.toString());
                AppMethod.showToast(LiveMatchesActivity.this, "No internet connection.");
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                return params;
            }
        };
        // Passed to DefaultRetryPolicy as the initial timeout in milliseconds, together with
        // Volley's default retry count and backoff multiplier.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        AppController.getInstance().addToRequestQueue(strReq);
    }

    /**
     * Exactly one of obj and array is non-null, depending on which JSON shape onResponse found.
     * Matching uses the "t1" field only, and missing fields read as empty strings through
     * optString.
     */
    private void populateList(JSONObject obj, JSONArray array) {
        ArrayList<String> teamList = new ArrayList<>();
        teamList.add("Afghanistan");
        teamList.add("Australia");
        teamList.add("Bangladesh");
        teamList.add("England");
        teamList.add("India");
        teamList.add("New Zealand");
        teamList.add("Pakistan");
        teamList.add("South Africa");
        teamList.add("Sri Lanka");
        teamList.add("West Indies");

        if (obj == null) {
            // The team list is the outer loop, so results are grouped in team-list order rather
            // than server order. Example: entries with t1 "India", "Nepal" and "Australia" produce
            // Australia then India, and Nepal is dropped even if its t2 is listed.
            for (int i = 0; i < teamList.size();i++) {
                for (int j = 0; j < array.length();j++) {
                    JSONObject objCS = array.optJSONObject(j);
                    // Each entry matches at most one team because the names are distinct, so no
                    // entry is added twice.
                    if (teamList.get(i).equals(objCS.optString("t1"))) {
                        liveMatchesList.add(new LiveMatches(objCS.optString("id"),
                                objCS.optString("t1"),
                                objCS.optString("t2")));
                    }
                }
            }
        } else {
            for (int i = 0; i < teamList.size();i++) {
                if (teamList.get(i).equals(obj.optString("t1"))) {
                    liveMatchesList.add(new LiveMatches(obj.optString("id"),
                            obj.optString("t1"),
                            obj.optString("t2")));
                }
            }
        }

        // An empty result can come from an empty array or from no listed team appearing as "t1".
        // The message here differs from the parse-failure text.
        if (liveMatchesList.size() == 0) {
            pBarLiveMatch.setVisibility(View.GONE);
            rvLiveMatch.setVisibility(View.GONE);
            txtErrorLiveMatch.setVisibility(View.VISIBLE);
            txtErrorLiveMatch.setText("No live matches found.");
        } else {
            pBarLiveMatch.setVisibility(View.GONE);
            rvLiveMatch.setVisibility(View.VISIBLE);
            txtErrorLiveMatch.setVisibility(View.GONE);

            // A new adapter is built on each successful call and shares liveMatchesList with this
            // activity.
            liveMatchesAdapter = new LiveMatchesAdapter(LiveMatchesActivity.this, liveMatchesList);
            rvLiveMatch.setAdapter(liveMatchesAdapter);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle actions on menu items
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar's up arrow closes this screen and returns to the previous one.
                this.finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called when leaving the activity
     */
    @Override
    public void onPause() {
        if (mAdView != null) {
            mAdView.pause();
        }
        super.onPause();
    }

    /**
     * Called when returning to the activity
     */
    @Override
    public void onResume() {
        super.onResume();
        if (mAdView != null) {
            mAdView.resume();
        }
    }

    /**
     * Called before the activity is destroyed
     */
    @Override
    public void onDestroy() {
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
