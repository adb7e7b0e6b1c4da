package com.lormeren.kxdevelopers.global;

/**
 * Server settings and the "api_request" names of the screens. Every request posts to
 * API_BASE_URL; the live score feed is read from LIVE_SCORE_URL. Both are settings, the system
 * properties kx.api.url and kx.live.url, so a run can point them at another server.
 */
public class AppConstant {

    public static String API_BASE_URL = System.getProperty("kx.api.url", "http://localhost:8080/api");
    public static String LIVE_SCORE_URL = System.getProperty("kx.live.url", "http://localhost:8080/csa");

    public static final String API_ID = "kxdevelopers";
    public static final String API_SECRET = "wc2019";

    public static final String API_REQUEST_GET_TEAMS = "get-teams";
    public static final String API_REQUEST_GET_PLAYERS = "get-players";
    public static final String API_REQUEST_GET_MATCHES = "get-matches";
    public static final String API_REQUEST_GET_SEMI_AND_FINAL = "get-semi-and-final";
    public static final String API_REQUEST_GET_VENUS = "get-venues";
    public static final String API_REQUEST_POINT_TABLE = "point-table";
    public static final String API_REQUEST_GET_ALL_COACH = "get-all-coach";
    public static final String API_REQUEST_WORLD_CUP_HISTORY = "world-cup-history";
    public static final String API_REQUEST_ICC_RANKING = "icc-ranking";
}
