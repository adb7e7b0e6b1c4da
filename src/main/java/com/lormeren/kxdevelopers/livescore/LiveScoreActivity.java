/*
 * Fetches one live match's score with a Volley GET to the live score feed and shows it as text.
 * The id from the launching intent is passed as the id query parameter. The request goes through
 * AppController's shared queue. Both the response listener and the error listener hide the
 * progress bar and show the text view, so one of them ends the loading state. The banner ad
 * follows the activity's pause, resume and destroy.
 */
package com.lormeren.kxdevelopers.livescore;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.lormeren.kxdevelopers.R;
import com.lormeren.kxdevelopers.global.AppConstant;
import com.lormeren.kxdevelopers.global.AppMethod;
import com.lormeren.kxdevelopers.volley.AppController;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Score of the live match whose feed id comes in the "id" extra, read from the live score feed.
 */
public class LiveScoreActivity extends AppCompatActivity {
    TextView txtScore;
    ProgressBar pBarScore;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the team screen layout; its message text shows the score.
        setContentView(R.layout.activity_team);

        Toolbar toolbar = this.findViewById(R.id.toolbar);
        this.setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(this.getResources().getString(R.string.nav_live_score));

        // From here on txtScore holds either the score or a failure message; the list view stays
        // hidden.
        txtScore = this.findViewById(R.id.txtErrorTeam);
        pBarScore = this.findViewById(R.id.pBarTeam);
        this.findViewById(R.id.rvTeams).setVisibility(View.GONE);

        mAdView = this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getLiveScore(getIntent().getStringExtra("id"));
    }

    private void getLiveScore(String id) {
        pBarScore.setVisibility(View.VISIBLE);
        txtScore.setVisibility(View.GONE);
        // The id is appended as given: a feed id of 42 requests LIVE_SCORE_URL followed by ?id=42.
        StringRequest strReq = new StringRequest(Request.Method.GET, AppConstant.LIVE_SCORE_URL + "?id=" + id,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        pBarScore.setVisibility(View.GONE);
                        txtScore.setVisibility(View.VISIBLE);
                        try {
                            JSONObject obj = new JSONObject(response);
                            // The keys t1, t2 and score fill three parts, and a missing key gives
                            // an empty string rather than failing. For
                            // {"t1":"India","t2":"Pakistan","score":"250/4"} the text is India vs
                            // Pakistan, a blank line, then 250/4.
                            txtScore.setText(obj.optString("t1") + " vs " + obj.optString("t2") + "\n\n" + obj.optString("score"));
                        } catch (JSONException e) {
                            // Only a body that does not parse as a JSON object ends up here.
                            txtScore.setText("No live matches found.");
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                pBarScore.setVisibility(View.GONE);
                txtScore.setVisibility(View.VISIBLE);
                txtScore.setText("No internet connection.");
                AppMethod.showToast(LiveScoreActivity.this, "No internet connection.");
            }
        });
        // AppController creates the queue on the first request, so no setup is needed before this
        // call.
        AppController.getInstance().addToRequestQueue(strReq);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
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
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
