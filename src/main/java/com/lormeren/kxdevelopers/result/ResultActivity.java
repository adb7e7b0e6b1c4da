/*
 * Lists finished and scheduled matches in a RecyclerView. On creation it sets up the toolbar, the
 * list and a banner ad, then posts a request to the matches endpoint. Each object in the JSON
 * array reply becomes a Matches item, and the full list is handed to a new ResultsAdapter. Both
 * error callbacks hide the list and show the same fixed message. The ad view follows the activity
 * lifecycle through pause, resume and destroy.
 */
package com.lormeren.kxdevelopers.result;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.lormeren.kxdevelopers.matches.Matches;
import com.lormeren.kxdevelopers.volley.HttpServerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResultActivity extends AppCompatActivity {

    ProgressBar pBarMatches;
    TextView txtErrorMatches;
    RecyclerView rvMatches;
    ArrayList<Matches> listMatches;
    DatabaseHelper db;
    ResultsAdapter resultsAdapter;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the team screen layout, so the progress bar, error text and list are found
        // through the team view ids.
        setContentView(R.layout.activity_team);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.nav_results));
        db = new DatabaseHelper(this);
        listMatches=new ArrayList<>();
        txtErrorMatches = findViewById(R.id.txtErrorTeam);
        pBarMatches = findViewById(R.id.pBarTeam);
        rvMatches=findViewById(R.id.rvTeams);
        rvMatches.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that item changes don't alter its own size, letting it skip some
        // layout passes.
        rvMatches.setHasFixedSize(true);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getMatchesResultRequest();
    }

    /**
     * Shows only the progress bar, posts an empty JSON object to the matches endpoint, and
     * registers callbacks that swap in the list or the error text.
     */
    private void getMatchesResultRequest(){
        pBarMatches.setVisibility(View.VISIBLE);
        txtErrorMatches.setVisibility(View.GONE);
        rvMatches.setVisibility(View.GONE);
        JSONObject requestObject = new JSONObject();
        HttpServerRequest httpServerRequest = new HttpServerRequest(ResultActivity.this,
                AppConstant.API_REQUEST_GET_MATCHES,requestObject);
        httpServerRequest.volleyPostRequest();
        httpServerRequest.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            // An object reply is ignored and leaves the progress bar showing.
            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onSuccess(JSONArray jsonArray) {
                pBarMatches.setVisibility(View.GONE);
                txtErrorMatches.setVisibility(View.GONE);
                rvMatches.setVisibility(View.VISIBLE);
                int total = jsonArray.length();
                // With an empty array the list becomes visible but no adapter is set, so the
                // screen is blank and shows no error text.
                if (total==0){
                    return;
                }
                for (int i=0;i<total;i++){
                    JSONObject obj = jsonArray.optJSONObject(i);
                    // The first argument is 0 for every match built here. The other fields come
                    // from the JSON keys, and optString gives an empty string for any missing key.
                    Matches match = new Matches(0,obj.optString("match_id"),
                            obj.optString("match_no"),
                            obj.optString("match_time"),
                            obj.optString("result"),
                            obj.optString("extra_result_text"),
                            obj.optString("man_of_the_match"),
                            obj.optString("team1_name"),
                            obj.optString("team1_logo"),
                            obj.optString("team2_name"),
                            obj.optString("team2_logo"),
                            obj.optString("match_time_utc"));

                    listMatches.add(match);
                }
                // The adapter is created only after every item is added, so it starts with the
                // complete list.
                resultsAdapter=new ResultsAdapter(ResultActivity.this,listMatches);
                rvMatches.setAdapter(resultsAdapter);
            }

            // Ignores the message passed in and shows the same fixed text as onError.
            @Override
            public void onResponseError(String str) {
                pBarMatches.setVisibility(View.GONE);
                rvMatches.setVisibility(View.GONE);
                txtErrorMatches.setVisibility(View.VISIBLE);
                txtErrorMatches.setText("No data found.");
            }

            @Override
            public void onError(VolleyError volleyError) {
                pBarMatches.setVisibility(View.GONE);
                txtErrorMatches.setVisibility(View.VISIBLE);
                rvMatches.setVisibility(View.GONE);
                txtErrorMatches.setText("No data found.");
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId())
        {
            // The up arrow finishes the activity and returns true; other items go to the
            // superclass.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        // Pausing before the superclass call and resuming after it keep the ad active only in the
        // foreground.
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
