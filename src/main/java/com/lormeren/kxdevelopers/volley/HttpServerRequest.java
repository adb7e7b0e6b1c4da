/*
 * Sends one form-encoded POST to the shared API base URL through Volley and reports the outcome to
 * a single HttpRequestListener. The caller builds it with a request name and a JSON payload,
 * attaches the listener and calls volleyPostRequest. getParams turns those into the posted fields,
 * and the response listener unwraps the server's flag/result/data envelope. Object or array data
 * goes to the matching onSuccess overload, a server-side failure goes to onResponseError, and
 * unparseable bodies and network failures go to onError.
 */
package com.lormeren.kxdevelopers.volley;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.lormeren.kxdevelopers.global.AppConstant;
import com.lormeren.kxdevelopers.global.AppMethod;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class HttpServerRequest {

    private Context context;
    private ProgressDialog pDialog = null;
    private JSONObject jsonObject;
    private String apiName;
    private HttpRequestListener httpRequestListener;

    public interface HttpRequestListener {
        void onSuccess(JSONObject jsonObject);

        void onSuccess(JSONArray jsonArray);

        void onResponseError(String error);

        void onError(VolleyError volleyError);

    }

    public HttpServerRequest(Context context, String apiName, JSONObject jsonObject) {

        this.context = context;
        this.jsonObject = jsonObject;
        this.apiName = apiName;
    }

    public void setHttpRequestListener(HttpRequestListener httpRequestListener) {
        this.httpRequestListener = httpRequestListener;
    }

    public void volleyPostRequest() {

        Log.d("HttpReqVolley-strApiUrl", AppConstant.API_BASE_URL);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, AppConstant.API_BASE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        Log.d("HttpReqVolley-respoObj", response);
                        dismissProgressDialog(pDialog);
                        try {
                            JSONObject jsonObj = new JSONObject(response);
                            String flag = jsonObj.optString("flag");
                            String result = jsonObj.optString("result");
                            // Both checks compare text, and optString turns a boolean true into
                            // "true", so {"flag":true,"result":"success","data":[...]} also
                            // passes.
                            if (flag.equals("true") && result.equals("success")) {
                                // The data value is turned back into text and tokenized again to
                                // learn its type. If data is missing, the text is "null", which
                                // tokenizes to JSONObject.NULL and matches neither branch, so no
                                // callback runs. An empty string makes nextValue throw, which
                                // lands in the catch.
                                String dataText = String.valueOf(jsonObj.opt("data"));

                                // "data" may hold either a single object or a list
                                Object json = new JSONTokener(dataText).nextValue();
                                if (json instanceof JSONObject) {
                                    httpRequestListener.onSuccess(jsonObj.optJSONObject("data"));

                                } else if (json instanceof JSONArray) {
                                    httpRequestListener.onSuccess(jsonObj.optJSONArray("data"));

                                }
                            } else {
                                // A missing msg gives an empty string, so the caller may show a
                                // blank error.
                                String msg = jsonObj.optString("msg");
                                httpRequestListener.onResponseError(msg);
                            }
                        } catch (JSONException e) {
                            // Bodies that are not a JSON object are logged and reported to onError.
                            e.printStackTrace();
                            Log.d("HttpReqVolley-JSONExcep", e.toString());
                            httpRequestListener.onError(new ParseError(e));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        dismissProgressDialog(pDialog);
                        Log.d("HttpReqVolley-volleyErr", volleyError.toString());
                        // Every Volley error, including server error statuses and timeouts, shows
                        // this same toast before the listener is told.
                        AppMethod.showToast(context, "No internet connection.");
                        httpRequestListener.onError(volleyError);
                    }
                }) {
            @Override
            protected Map<String, String> getParams() {
                // Posting parameters to post url
                Map<String, String> params = new HashMap<String, String>();
                params.put("api_id", AppConstant.API_ID);
                params.put("api_secret", AppConstant.API_SECRET);
                params.put("api_request", apiName);
                // The payload is sent as its JSON text in one form field; a null payload becomes
                // the text "null".
                params.put("data", String.valueOf(jsonObject));
                return params;
            }
        };

        // Retry count and backoff keep Volley's defaults; only the timeout is overridden.
        int socketTimeout = 0;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);
        // To Avoid Time out Error
        AppController.getInstance().addToRequestQueue(stringRequest);
    }

    /**
     * Accepts null so that both callbacks can call it without checking first.
     */
    private void dismissProgressDialog(ProgressDialog progDialog) {
        if (progDialog == null) return;
        progDialog.dismiss();
    }

}
