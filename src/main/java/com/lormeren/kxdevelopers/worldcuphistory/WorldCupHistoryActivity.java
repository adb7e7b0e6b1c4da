/*
 * Screen that loads past match results from the server and lists them. onCreate sets up the
 * toolbar with an up arrow, the RecyclerView and a banner ad, then calls getHistoryList. That
 * method shows the progress bar and posts an empty JSON body through HttpServerRequest. Its
 * listener turns a JSON array reply into History records, attaches a new adapter, or on failure
 * hides the list and shows an error text. The ad view is paused, resumed and destroyed in step
 * with the activity lifecycle.
 */
package com.lormeren.kxdevelopers.worldcuphistory;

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
import com.lormeren.kxdevelopers.global.AppConstant;
import com.lormeren.kxdevelopers.volley.HttpServerRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorldCupHistoryActivity extends AppCompatActivity {

    TextView txtErrorHistory;
    ProgressBar pBarHistory;
    RecyclerView rvHistory;
    ArrayList<History> listHistory;
    HistoryAdapter historyAdapter;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the activity_team layout, which is why the views below are found by their team
        // ids.
        setContentView(R.layout.activity_team);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txttitle = toolbar.findViewById(R.id.toolbar_title);
        txttitle.setText(getResources().getString(R.string.nav_world_cup_history));

        listHistory = new ArrayList<History>();
        txtErrorHistory = findViewById(R.id.txtErrorTeam);
        pBarHistory = findViewById(R.id.pBarTeam);
        rvHistory = findViewById(R.id.rvTeams);
        rvHistory.setLayoutManager(new LinearLayoutManager(this));
        // Tells RecyclerView that changes to its items never change its own size, so it can skip
        // re-measuring itself.
        rvHistory.setHasFixedSize(true);
        // This adapter is never attached to rvHistory; rows only appear through the adapter made
        // in onSuccess.
        historyAdapter = new HistoryAdapter(WorldCupHistoryActivity.this, listHistory);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getHistoryList();
    }

    private void getHistoryList() {
        // The list stays hidden until a callback decides what to show.
        pBarHistory.setVisibility(View.VISIBLE);
        rvHistory.setVisibility(View.GONE);

        JSONObject jsonObject = new JSONObject();
        HttpServerRequest httpServerRequest = new HttpServerRequest(WorldCupHistoryActivity.this, AppConstant.API_REQUEST_WORLD_CUP_HISTORY, jsonObject);
        httpServerRequest.volleyPostRequest();
        httpServerRequest.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            // An object reply is ignored, so the progress bar keeps spinning and the list stays
            // hidden.
            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onSuccess(JSONArray jsonArray) {
                pBarHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.VISIBLE);
                int len = jsonArray.length();

                // An empty array leaves the list visible with no adapter attached and no message
                // in txtErrorHistory.
                if (len == 0) {
                    return;
                }

                // listHistory is never cleared, so a second call would add rows after earlier
                // ones; onCreate calls this only once.
                for (int i = 0; i < len; i++) {
                    // optString returns a default for a missing key instead of throwing, so a
                    // partial record still becomes a History.
                    JSONObject jsonObject = jsonArray.optJSONObject(i);
                    listHistory.add(new History(
                            jsonObject.optString("cup_name"),
                            jsonObject.optString("team1_name"),
                            jsonObject.optString("team2_name"),
                            jsonObject.optString("winner_team_text"),
                            jsonObject.optString("team1_score"),
                            jsonObject.optString("team2_score")
                    ));
                }

                // Attaching the adapter only after the list is filled makes the rows render once
                // the data is present.
                historyAdapter = new HistoryAdapter(WorldCupHistoryActivity.this, listHistory);
                rvHistory.setAdapter(historyAdapter);

            }

            @Override
            public void onError(VolleyError error) {
                pBarHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.GONE);
                // A network or Volley failure always shows this fixed message.
                txtErrorHistory.setText("No data found.");
            }

            @Override
            public void onResponseError(String errorMessage) {
                pBarHistory.setVisibility(View.GONE);
                rvHistory.setVisibility(View.GONE);
                // A response-level error shows the message text HttpServerRequest reports.
                txtErrorHistory.setText(errorMessage);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate closes this screen and returns to the previous one.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // The null check guards against an ad view that was never found or was never set up.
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
        // The ad view is destroyed before super.onDestroy so it releases its resources while the
        // activity is still intact.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }
}
