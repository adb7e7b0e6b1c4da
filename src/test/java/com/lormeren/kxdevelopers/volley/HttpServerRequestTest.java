/*
 * Exercises HttpServerRequest on its own, outside any screen. ask sends one request with empty
 * data, records whichever listener callback fires into answers, waits for it and returns it. The
 * test methods read each answer by casting it to the type they expect.
 */
package com.lormeren.kxdevelopers.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.VolleyError;
import com.lormeren.kxdevelopers.StandIn;
import com.lormeren.kxdevelopers.global.AppConstant;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpServerRequestTest {

    private final List<Object> answers = new ArrayList<>();

    private Object ask(String apiRequest) throws InterruptedException {
        HttpServerRequest request = new HttpServerRequest(RuntimeEnvironment.getApplication(), apiRequest, new JSONObject());
        request.setHttpRequestListener(new HttpServerRequest.HttpRequestListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                answers.add(jsonObject);
            }

            @Override
            public void onSuccess(JSONArray jsonArray) {
                answers.add(jsonArray);
            }

            @Override
            public void onResponseError(String error) {
                answers.add(error);
            }

            @Override
            public void onError(VolleyError volleyError) {
                answers.add(volleyError);
            }
        });
        request.volleyPostRequest();
        // The callback arrives later, so the wait ends once one answer has been recorded. Removing
        // that answer leaves the list empty for the next ask.
        StandIn.idleUntil(() -> !answers.isEmpty());
        return answers.remove(0);
    }

    @Test
    public void envelopeHandsDataOfEitherShapeOrTheServersMessage() throws Exception {
        StandIn.start();
        // The data may be an array, as for teams, or an object, as for semi and final, and each
        // reaches its own onSuccess. A failure answer reaches onResponseError with the server's
        // msg text.
        assertEquals("India", ((JSONArray) ask(AppConstant.API_REQUEST_GET_TEAMS)).getJSONObject(0).getString("team_name"));
        assertEquals("Final", ((JSONObject) ask(AppConstant.API_REQUEST_GET_SEMI_AND_FINAL)).getJSONObject("final").getString("match_name"));
        assertEquals("Unknown api_request.", ask("no-such-request"));
    }

    @Test
    public void transportFailureToastsAndReachesOnError() throws Exception {
        // With no server the request cannot connect: onError receives the VolleyError and a toast
        // reports no internet connection.
        StandIn.stop();
        assertTrue(ask(AppConstant.API_REQUEST_GET_TEAMS) instanceof VolleyError);
        assertEquals("No internet connection.", ShadowToast.getTextOfLatestToast());
    }
}
