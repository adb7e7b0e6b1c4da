/*
 * Fetches the ICC rankings with one posted "icc-ranking" request that carries an empty JSON body,
 * and draws them into a TableLayout built in code. getRankingList shows the progress bar and hides
 * the table and the message. The listener then switches to the table on an array answer, or to the
 * error text on failure. On success the header goes first in listRanking, then one entry per array
 * element in the order served, before fillTable turns the list into TableRows.
 */
package com.lormeren.kxdevelopers.iccranking;

import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TableRow;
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

/**
 * The ICC rankings as the server answers them, drawn like the point table: a bold header row,
 * then one row a ranking in the order served.
 */
public class IccRankingActivity extends AppCompatActivity {

    TextView txtErrorRanking;
    ProgressBar pBarRanking;
    TableLayout tableRanking;
    /**
     * Index 0 is the header and the rankings follow; fillTable makes index 0 bold.
     */
    ArrayList<IccRanking> listRanking;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_table);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.nav_icc_ranking));
        listRanking = new ArrayList<>();
        tableRanking = findViewById(R.id.tablePoints);
        txtErrorRanking = findViewById(R.id.txtErrorPointTable);
        pBarRanking = findViewById(R.id.pBarPointTable);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        getRankingList();
    }

    private void getRankingList() {
        pBarRanking.setVisibility(View.VISIBLE);
        tableRanking.setVisibility(View.GONE);
        txtErrorRanking.setVisibility(View.GONE);
        HttpServerRequest httpServerRequest = new HttpServerRequest(IccRankingActivity.this,
                AppConstant.API_REQUEST_ICC_RANKING, new JSONObject());
        httpServerRequest.volleyPostRequest();
        httpServerRequest.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            // An object answer changes no view, so the progress bar stays as getRankingList left
            // it.
            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onSuccess(JSONArray jsonArray) {
                pBarRanking.setVisibility(View.GONE);
                tableRanking.setVisibility(View.VISIBLE);
                // An empty array leaves the table visible but with no rows, no header and no
                // message.
                if (jsonArray.length() == 0) {
                    return;
                }
                listRanking.add(new IccRanking("Type", "Rank", "Team", "Rating", "Points"));
                // optString gives "" for a missing key, so a row with no rating still shows, with
                // a blank cell. Three served rankings give four list entries: the header plus
                // three.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject obj = jsonArray.optJSONObject(i);
                    listRanking.add(new IccRanking(obj.optString("type"), obj.optString("rank"),
                            obj.optString("team"), obj.optString("rating"), obj.optString("points")));
                }
                fillTable();
            }

            @Override
            public void onResponseError(String str) {
                pBarRanking.setVisibility(View.GONE);
                tableRanking.setVisibility(View.GONE);
                txtErrorRanking.setVisibility(View.VISIBLE);
                txtErrorRanking.setText(str);
            }

            @Override
            public void onError(VolleyError volleyError) {
                pBarRanking.setVisibility(View.GONE);
                tableRanking.setVisibility(View.GONE);
                txtErrorRanking.setVisibility(View.VISIBLE);
                txtErrorRanking.setText("No data found.");
            }
        });
    }

    /**
     * One row a ranking, header first and bold, rows alternating white and gray.
     */
    private void fillTable() {
        // The padding is read once, in pixels, from the dimension resource and used on all four
        // sides of every cell.
        int padding = (int) getResources().getDimension(R.dimen._2sdp);
        for (int i = 0; i < listRanking.size(); i++) {
            IccRanking ranking = listRanking.get(i);
            TableRow tableRow = new TableRow(this);
            // Even indexes are white and odd ones gray, counting the header: header white, first
            // ranking gray, second white, third gray.
            tableRow.setBackgroundResource(i % 2 == 0 ? R.color.colorWhite : R.color.colorGray);
            String[] cells = {ranking.getType(), ranking.getRank(), ranking.getTeam(), ranking.getRating(), ranking.getPoints()};
            for (String cell : cells) {
                TextView txtCell = new TextView(this);
                txtCell.setText(cell);
                txtCell.setPadding(padding, padding, padding, padding);
                txtCell.setTextColor(getResources().getColor(R.color.colorDark));
                if (i == 0) {
                    txtCell.setTypeface(null, Typeface.BOLD);
                }
                tableRow.addView(txtCell);
            }
            // Inserting at index i keeps list order, because rows 0 to i-1 were added first.
            tableRanking.addView(tableRow, i);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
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
