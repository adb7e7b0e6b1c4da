/*
 * Shows a cricket-style points table in a TableLayout. On creation it sets up the toolbar and a
 * banner ad, then posts a request to the points endpoint. A JSON array reply becomes a list of
 * PointTable objects with a header row placed first, and fillTable renders that list as rows. Any
 * error hides the table and shows a message instead. The ad view is paused, resumed and destroyed
 * in step with the activity lifecycle.
 */
package com.lormeren.kxdevelopers.pointtable;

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

public class PointTableActivity extends AppCompatActivity {

    TextView txtErrorPointTable;
    ProgressBar pBarPointTable;
    TableLayout tablePoints;
    /**
     * Holds the header row followed by one entry per team. fillTable styles index 0 as the header,
     * so the header must stay first.
     */
    ArrayList<PointTable> listPointTable;
    /**
     * Banner ad view, driven by the lifecycle overrides at the end of the class.
     */
    private AdView mAdView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_point_table);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar was just called.
        // The built-in title is hidden so the custom toolbar_title TextView shows the screen name
        // instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView toolbarTitle = toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getResources().getString(R.string.nav_point_table));
        // Created before the request is sent so the success callback has a list to append to.
        listPointTable=new ArrayList<>();
        tablePoints = findViewById(R.id.tablePoints);
        txtErrorPointTable = findViewById(R.id.txtErrorPointTable);
        pBarPointTable = findViewById(R.id.pBarPointTable);

        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Called last because it immediately changes the visibility of the views found above.
        getPointsList();

    }

    /**
     * Puts the screen into a loading state with only the progress bar visible, then posts an empty
     * JSON object to the point table endpoint. The registered callbacks replace the loading state
     * with either the table or an error message.
     */
    private void getPointsList(){
        pBarPointTable.setVisibility(View.VISIBLE);
        tablePoints.setVisibility(View.GONE);
        txtErrorPointTable.setVisibility(View.GONE);
        JSONObject requestObject = new JSONObject();
        HttpServerRequest httpServerRequest = new HttpServerRequest(PointTableActivity.this,
                AppConstant.API_REQUEST_POINT_TABLE,requestObject);
        httpServerRequest.volleyPostRequest();
        httpServerRequest.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            // This screen expects an array reply, so an object reply changes nothing and leaves
            // the progress bar showing.
            @Override
            public void onSuccess(JSONObject jsonObject) {

            }

            @Override
            public void onSuccess(JSONArray jsonArray) {
                pBarPointTable.setVisibility(View.GONE);
                tablePoints.setVisibility(View.VISIBLE);
                int total = jsonArray.length();
                // With an empty array the table is made visible but nothing is added, so the
                // screen shows neither rows nor an error text.
                if (total==0){
                    return;
                }
                // Header row shown in bold as the first table row
                PointTable headerObj = new PointTable("id","M","W","L","D",
                        "NR","PTS","NRR","Q","Team","ImageUrl");
                listPointTable.add(headerObj);
                for (int i=0;i<total;i++){
                    // optJSONObject returns null for an element that is not an object, and the
                    // optString calls below would then throw. For a missing key, optString yields
                    // an empty string.
                    JSONObject obj = jsonArray.optJSONObject(i);
                            listPointTable.add(new PointTable(obj.optString("team_id"),
                            obj.optString("total_play_matches"),
                            obj.optString("won"),
                            obj.optString("lost"),
                            obj.optString("tied"),
                            obj.optString("no_results"),
                            obj.optString("points"),
                            obj.optString("net_run_rate"),
                            obj.optString("is_qualify"),
                            obj.optString("team_name"),
                            obj.optString("full_team_logo_url")));
                }
                // Runs once, after the whole list is built, so rows appear in the order the server
                // sent them, below the header.
                fillTable();
            }

            // Shows the message text passed by the request helper exactly as received.
            @Override
            public void onResponseError(String str) {
                pBarPointTable.setVisibility(View.GONE);
                tablePoints.setVisibility(View.GONE);
                txtErrorPointTable.setVisibility(View.VISIBLE);
                txtErrorPointTable.setText(str);
            }

            // Network or HTTP failures show a fixed message rather than the error detail.
            @Override
            public void onError(VolleyError volleyError) {
                pBarPointTable.setVisibility(View.GONE);
                tablePoints.setVisibility(View.GONE);
                txtErrorPointTable.setVisibility(View.VISIBLE);
                txtErrorPointTable.setText("No data found.");
            }
        });
    }

    /**
     * Builds one TableRow per list entry, each with eight TextViews. The columns run team name,
     * matches, won, lost, tied, no results, points and net run rate, which lines up with the
     * header labels. Team id, qualify flag and logo URL are not displayed.
     */
    private void fillTable(){

        int i;
        for(i=0;i<listPointTable.size();i++){
            PointTable points = listPointTable.get(i);
            TableRow tableRow = new TableRow(this);
            // Rows alternate colour by index: the header at 0 is white, the first team at 1 is
            // gray, the second team at 2 is white, and so on.
            if (i%2==0) {
                tableRow.setBackgroundResource(R.color.colorWhite);
            }else {
                tableRow.setBackgroundResource(R.color.colorGray);
            }
            tableRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT));

            TextView txtView1 = new TextView(this);
            TextView txtView2 = new TextView(this);
            TextView txtView3 = new TextView(this);
            TextView txtView4 = new TextView(this);
            TextView txtView5 = new TextView(this);
            TextView txtView6 = new TextView(this);
            TextView txtView7 = new TextView(this);
            TextView txtView8 = new TextView(this);

            txtView1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            txtView2.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            txtView3.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            txtView4.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            txtView5.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            txtView6.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            txtView7.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));
            txtView8.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,
                    TableRow.LayoutParams.WRAP_CONTENT));

            txtView1.setText(points.getTeamName());
            txtView2.setText(points.getTotalPlayMatches());
            txtView3.setText(points.getWon());
            txtView4.setText(points.getLost());
            txtView5.setText(points.getTied());
            txtView6.setText(points.getNoResults());
            txtView7.setText(points.getPoints());
            txtView8.setText(points.getNetRunRate());

            // getDimension returns pixels as a float, and the cast truncates it. The same value
            // pads all four sides of every cell.
            int dpValue = (int)getResources().getDimension(R.dimen._2sdp);

            txtView1.setPadding(dpValue,dpValue,dpValue,dpValue);
            txtView2.setPadding(dpValue,dpValue,dpValue,dpValue);
            txtView3.setPadding(dpValue,dpValue,dpValue,dpValue);
            txtView4.setPadding(dpValue,dpValue,dpValue,dpValue);
            txtView5.setPadding(dpValue,dpValue,dpValue,dpValue);
            txtView6.setPadding(dpValue,dpValue,dpValue,dpValue);
            txtView7.setPadding(dpValue,dpValue,dpValue,dpValue);
            txtView8.setPadding(dpValue,dpValue,dpValue,dpValue);

            // Uses the theme-less getColor overload of Resources, giving every cell the same text
            // colour.
            txtView1.setTextColor(getResources().getColor(R.color.colorDark));
            txtView2.setTextColor(getResources().getColor(R.color.colorDark));
            txtView3.setTextColor(getResources().getColor(R.color.colorDark));
            txtView4.setTextColor(getResources().getColor(R.color.colorDark));
            txtView5.setTextColor(getResources().getColor(R.color.colorDark));
            txtView6.setTextColor(getResources().getColor(R.color.colorDark));
            txtView7.setTextColor(getResources().getColor(R.color.colorDark));
            txtView8.setTextColor(getResources().getColor(R.color.colorDark));

            // Only row 0, which the list always holds as the header, gets bold text.
            if (i==0){
                txtView1.setTypeface(null,Typeface.BOLD);
                txtView2.setTypeface(null,Typeface.BOLD);
                txtView3.setTypeface(null,Typeface.BOLD);
                txtView4.setTypeface(null,Typeface.BOLD);
                txtView5.setTypeface(null,Typeface.BOLD);
                txtView6.setTypeface(null,Typeface.BOLD);
                txtView7.setTypeface(null,Typeface.BOLD);
                txtView8.setTypeface(null,Typeface.BOLD);
            }

            tableRow.addView(txtView1);
            tableRow.addView(txtView2);
            tableRow.addView(txtView3);
            tableRow.addView(txtView4);
            tableRow.addView(txtView5);
            tableRow.addView(txtView6);
            tableRow.addView(txtView7);
            tableRow.addView(txtView8);

            // Inserting at index i places each row after the rows this loop has already added,
            // keeping list order.
            tablePoints.addView(tableRow,i);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the activity and returns true to mark the item as handled.
        // Every other item is passed to the superclass.
        switch (item.getItemId())
        {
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
        // The ad is paused before the superclass call and resumed after it, so it runs only while
        // the activity is in the foreground.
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
        // Destroying the ad before the superclass call releases the ad along with the activity.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

}
