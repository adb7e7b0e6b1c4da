/*
 * Keeps cricket-tournament data in one local SQLite database through Android's SQLiteOpenHelper: a
 * favourite-matches table plus cached teams, coaches, players, venues, cup history, rankings and
 * point-table rows. Each table layout is a fixed SQL string built once in a static field. onCreate
 * runs these strings, and onUpgrade drops each table and rebuilds it, so a version bump leaves
 * empty tables. Each entity has a count method, an insert that takes a model object and a getAll
 * that maps each row back into a new model by column name. Favourites also support update, delete
 * and a lookup by match id or match name.
 */
package com.lormeren.kxdevelopers.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.Nullable;

import com.lormeren.kxdevelopers.iccranking.IccRanking;
import com.lormeren.kxdevelopers.matches.Matches;
import com.lormeren.kxdevelopers.players.Players;
import com.lormeren.kxdevelopers.pointtable.PointTable;
import com.lormeren.kxdevelopers.team.Team;
import com.lormeren.kxdevelopers.teamcoach.TeamCoach;
import com.lormeren.kxdevelopers.venues.Venues;
import com.lormeren.kxdevelopers.worldcuphistory.History;

import java.util.ArrayList;

public class DatabaseHelper extends SQLiteOpenHelper {

    /**
     * Passed to SQLiteOpenHelper. Raising it makes the framework call onUpgrade on existing
     * installs, which drops and recreates the tables from onCreate and discards favourites and
     * cached rows.
     */
    private static final int DATABASE_VERSION = 2;
    /**
     * The database file name. It shares the text "matches" with TABLE_MATCHES and the MATCHES
     * column, but the three are unrelated identifiers.
     */
    private static final String DATABASE_NAME = "matches";

    private static final String TABLE_MATCHES = "matches";

    /**
     * Holds the matches a user has saved, with optional reminder times; it uses the same layout as
     * the matches table via getCreateTableMatchSQL.
     */
    private static final String TABLE_FAVOURITE_MATCH = "favouriteMatches";
    private static final String TABLE_TEAMS = "teams";
    private static final String TABLE_TEAM_COACH = "teamCoach";
    private static final String TABLE_PLAYERS = "players";
    private static final String TABLE_VENUES = "venues";
    private static final String TABLE_HISTORY = "history";
    private static final String TABLE_ICC_RANKINGS = "iccRankings";
    private static final String TABLE_POINT_TABLE = "pointTable";
    private static final String TABLE_RESULTS = "results";

    private static final String IMAGE_FULL_URL = "imageFullUrl";
    private static final String CITY_NAME = "cityName";
    private static final String CAPACITY = "capacity";
    private static final String TEAM_LOGO_FULL_URL = "teamLogoUrl";
    private static final String TEAM_NAME = "teamName";
    private static final String TEAM_ID = "teamId";
    private static final String TEAM_LOGO = "teamLogo";
    private static final String PLAYER_ID = "playerId";
    private static final String PLAYER_NAME = "playerName";
    private static final String AGE = "age";
    private static final String ROLE = "role";
    private static final String IS_CAPTAIN = "isCaptain";
    private static final String IS_VICE_CAPTAIN = "isViceCaptain";
    private static final String VENUE_ID = "venueId";
    /**
     * One column name used by two tables with different meanings: venues store their match list
     * here, while history stores the cup name in it (see insertHistory and getAllHistory).
     */
    private static final String MATCHES = "matches";
    private static final String TEAM1_NAME = "team1Name";
    private static final String TEAM2_NAME = "team2Name";
    private static final String WINNER_TEAM_TEXT = "winnerTeamName";
    private static final String TEAM1_SCORE = "team1Score";
    private static final String TEAM2_SCORE = "team2Score";
    private static final String RANK = "rank";
    /**
     * TYPE is declared INTEGER in the match-layout tables, where 0 selects the matchId/matchNo
     * pair and any other value selects matchName/extrasDetails. In the rankings table it is TEXT.
     */
    private static final String TYPE = "type";
    private static final String RATING = "rating";
    /**
     * Shared by the rankings and point-table layouts; like the other stats it is stored as TEXT.
     */
    private static final String POINTS = "points";
    private static final String TOTAL_PLAY_MATCHES = "totalPlayMatches";
    private static final String WON = "won";
    private static final String LOST = "lost";
    private static final String TIED = "tied";
    private static final String NO_RESULTS = "noResults";
    private static final String NET_RUN_RATE = "netRunRate";
    private static final String IS_QUALIFY = "isQualify";
    private static final String FULL_TEAM_LOGO_URL = "fullTeamLogoUrl";

    private static final String COACH_NAME = "coachName";
    private static final String COACH_IMAGE = "coachImage";
    private static final String TEAM1_LOGO = "team1Logo";
    private static final String TEAM2_LOGO = "team2Logo";
    private static final String MATCH_MAN_OF_THE_MATCH = "manOfTheMatch";
    private static final String MATCH_RESULT = "result";
    private static final String MATCH_EXTRA_RESULT = "extraResult";
    private static final String MATCH_ID = "matchId";
    private static final String MATCH_NO = "matchNo";
    private static final String MATCH_NAME = "matchName";
    private static final String EXTRA_DETAILS = "extrasDetails";
    private static final String MATCH_TIME = "time";
    private static final String MATCH_TIME_UTC = "timeUtc";
    /**
     * The favourites reader treats an empty value here as "no reminder" and leaves that row out of
     * getAllFavouriteMatches.
     */
    private static final String REMINDER_TIME = "reminderTime";

    /**
     * Every table gets this autoincrement key. Each model carries it as its id, and favourite
     * update and delete find their row by it.
     */
    private static final String COLUMN_ID = "id";
    /**
     * Only the match-layout tables have this column. No insert supplies it, so SQLite fills it
     * from the CURRENT_TIMESTAMP default at insert time.
     */
    private static final String COLUMN_TIMESTAMP = "timeStamp";

    /**
     * Both match tables are built by the same helper, so a row from either maps onto the same
     * Matches fields.
     */
    private static final String CREATE_TABLE_FAVOURITE_MATCH = getCreateTableMatchSQL(TABLE_FAVOURITE_MATCH);

    private static final String CREATE_TABLE_MATCHES = getCreateTableMatchSQL(TABLE_MATCHES);

    /**
     * TEAM_ID is the external team identifier stored as text. It is separate from the local
     * autoincrement id that getAllTeams also reads back.
     */
    private static final String CREATE_TABLE_TEAMS = "CREATE TABLE " + TABLE_TEAMS
            + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + TEAM_ID + " TEXT,"
            + TEAM_NAME + " TEXT,"
            + TEAM_LOGO_FULL_URL + " TEXT"
            + ")";

    /**
     * Coach rows carry their team as name and logo text and have no team id link.
     */
    private static final String CREATE_TABLE_TEAM_COACH = "CREATE TABLE " + TABLE_TEAM_COACH
            + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COACH_NAME + " TEXT,"
            + COACH_IMAGE + " TEXT,"
            + TEAM_NAME + " TEXT,"
            + TEAM_LOGO + " TEXT"
            + ")";

    /**
     * Age and the captain and vice-captain flags are TEXT columns, so they hold whatever string
     * the Players getters return.
     */
    private static final String CREATE_TABLE_PLAYERS = "CREATE TABLE " + TABLE_PLAYERS
            + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + PLAYER_ID + " TEXT,"
            + PLAYER_NAME + " TEXT,"
            + AGE + " TEXT,"
            + ROLE + " TEXT,"
            + IS_CAPTAIN + " TEXT,"
            + IS_VICE_CAPTAIN + " TEXT,"
            + IMAGE_FULL_URL + " TEXT"
            + ")";

    /**
     * Venue layout with a text capacity and the shared MATCHES column.
     */
    private static final String CREATE_TABLE_VENUES = "CREATE TABLE " + TABLE_VENUES
            + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + VENUE_ID + " TEXT,"
            + CITY_NAME + " TEXT,"
            + CAPACITY + " TEXT,"
            + MATCHES + " TEXT,"
            + IMAGE_FULL_URL + " TEXT"
            + ")";

    /**
     * One row per cup final. The cup name is kept in the MATCHES column, and the winner and both
     * scores are free text.
     */
    private static final String CREATE_TABLE_HISTORY = "CREATE TABLE " + TABLE_HISTORY
            + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + MATCHES + " TEXT,"
            + TEAM1_NAME + " TEXT,"
            + TEAM2_NAME + " TEXT,"
            + WINNER_TEAM_TEXT + " TEXT,"
            + TEAM1_SCORE + " TEXT,"
            + TEAM2_SCORE + " TEXT"
            + ")";

    /**
     * Rankings of different kinds share this one table and are told apart by the TYPE text column.
     */
    private static final String CREATE_TABLE_ICC_RANKINGS = "CREATE TABLE " + TABLE_ICC_RANKINGS
            + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + TYPE + " TEXT,"
            + RANK + " TEXT,"
            + TEAM_NAME + " TEXT,"
            + RATING + " TEXT,"
            + POINTS + " TEXT"
            + ")";

    /**
     * Every standings statistic is TEXT, so numbers such as points or net run rate must be parsed
     * before any arithmetic or numeric sort.
     */
    private static final String CREATE_TABLE_POINT_TABLE = "CREATE TABLE " + TABLE_POINT_TABLE
            + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
            + TEAM_ID + " TEXT,"
            + TOTAL_PLAY_MATCHES + " TEXT,"
            + WON + " TEXT,"
            + LOST + " TEXT,"
            + TIED + " TEXT,"
            + NO_RESULTS + " TEXT,"
            + POINTS + " TEXT,"
            + NET_RUN_RATE + " TEXT,"
            + IS_QUALIFY + " TEXT,"
            + TEAM_NAME + " TEXT,"
            + FULL_TEAM_LOGO_URL + " TEXT"
            + ")";

    private static final String CREATE_TABLE_RESULTS = "results";
    /**
     * Builds the CREATE statement for a match-layout table. Apart from the key and timestamp, TYPE
     * is the only integer column and the rest are TEXT. For example, passing "favouriteMatches"
     * yields "CREATE TABLE favouriteMatches(id INTEGER PRIMARY KEY AUTOINCREMENT,type
     * INTEGER,matchId TEXT,...,timeStamp DATETIME DEFAULT CURRENT_TIMESTAMP)". Static field
     * initialisers call it, which works because the column names it reads are compile-time
     * constant strings.
     */
    private static String getCreateTableMatchSQL(String tableName) {
        String query = "CREATE TABLE " + tableName
                + "(" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + TYPE + " INTEGER,"
                + MATCH_ID + " TEXT,"
                + MATCH_NO + " TEXT,"
                + MATCH_TIME + " TEXT,"
                + MATCH_RESULT + " TEXT,"
                + MATCH_MAN_OF_THE_MATCH + " TEXT,"
                + TEAM1_NAME + " TEXT,"
                + TEAM1_LOGO + " TEXT,"
                + TEAM2_NAME + " TEXT,"
                + TEAM2_LOGO + " TEXT,"
                + MATCH_TIME_UTC + " TEXT,"
                + MATCH_EXTRA_RESULT + " TEXT,"
                + MATCH_NAME + " TEXT,"
                + EXTRA_DETAILS + " TEXT,"
                + REMINDER_TIME + " TEXT,"
                + COLUMN_TIMESTAMP + " DATETIME DEFAULT CURRENT_TIMESTAMP"
                + ")";
        return query;
    }

    /**
     * Only records the name and version. SQLiteOpenHelper opens the file lazily on the first
     * getReadableDatabase or getWritableDatabase call, and onCreate or onUpgrade runs at that
     * point. The null factory selects the default cursor type.
     */
    public DatabaseHelper(@Nullable Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once, when the database file does not yet exist, and creates the eight tables that the
     * methods below read and write.
     */
    @Override
    public void onCreate(SQLiteDatabase database) {
        database.execSQL(CREATE_TABLE_FAVOURITE_MATCH);
        database.execSQL(CREATE_TABLE_TEAMS);
        database.execSQL(CREATE_TABLE_TEAM_COACH);
        database.execSQL(CREATE_TABLE_PLAYERS);
        database.execSQL(CREATE_TABLE_VENUES);
        database.execSQL(CREATE_TABLE_HISTORY);
        database.execSQL(CREATE_TABLE_ICC_RANKINGS);
        database.execSQL(CREATE_TABLE_POINT_TABLE);
    }

    /**
     * Ignores both version numbers: it drops every table that onCreate makes, then calls onCreate.
     * The result is the current schema with no rows. IF EXISTS keeps a missing table from aborting
     * the sequence.
     */
    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_FAVOURITE_MATCH);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_TEAMS);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_TEAM_COACH);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAYERS);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_VENUES);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_HISTORY);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_ICC_RANKINGS);
        database.execSQL("DROP TABLE IF EXISTS " + TABLE_POINT_TABLE);
        onCreate(database);
    }

    /**
     * Counts rows by selecting them all and reading the cursor's row count, so the cost grows with
     * table size. It returns 0 for an empty table.
     */
    public int getFavouriteMatchesCount() {
        String countQuery = "SELECT  * FROM " + TABLE_FAVOURITE_MATCH;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Copies the fields common to all matches, then one type-specific pair. Type 0 stores matchId
     * and matchNo; any other type stores matchName and extrasDetails and leaves the other pair
     * NULL. For example, a type 1 match named "Final" gets a NULL matchId and a matchName of
     * "Final". Returns the new row id, or -1 if SQLiteDatabase.insert fails.
     */
    public long insertFavouriteMatch(Matches matches) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TYPE, matches.getType());
        values.put(MATCH_TIME, matches.getMatchTime());
        values.put(MATCH_TIME_UTC, matches.getMatchTimeUtc());
        values.put(TEAM1_NAME, matches.getTeam1Name());
        values.put(TEAM1_LOGO, matches.getTeam1Logo());
        values.put(TEAM2_NAME, matches.getTeam2Name());
        values.put(TEAM2_LOGO, matches.getTeam2Logo());
        values.put(MATCH_MAN_OF_THE_MATCH, matches.getManOfTheMatch());
        values.put(MATCH_RESULT, matches.getResult());
        values.put(MATCH_EXTRA_RESULT, matches.getExtraResultText());
        values.put(REMINDER_TIME, matches.getReminderTime());

        // This branch must stay in step with the readers and isMatchAlreadyAdded, which pick
        // columns with the same TYPE test.
        if(matches.getType() == 0) {
            values.put(MATCH_ID, matches.getMatchId());
            values.put(MATCH_NO, matches.getMatchNo());
        } else {
            values.put(MATCH_NAME, matches.getMatchName());
            values.put(EXTRA_DETAILS, matches.getExtraDetails());
        }

        long id = db.insert(TABLE_FAVOURITE_MATCH, null, values);
        db.close();
        return id;
    }

    /**
     * Changes only reminderTime, on the row whose id equals matches.getId(). The model must
     * therefore come from a getAll read, where the id was set. Returns the number of rows changed:
     * 1 when the id exists, 0 otherwise. Passing "" drops the row from getAllFavouriteMatches but
     * keeps it in getAllMatches.
     */
    public long updateFavouriteMatch(Matches matches, String reminderTime) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(REMINDER_TIME, reminderTime);

        // The id is bound as a string argument rather than concatenated into the WHERE clause.
        long i = db.update(TABLE_FAVOURITE_MATCH, values, COLUMN_ID + " = ?",
                new String[] { String.valueOf(matches.getId()) });
        db.close();
        return i;
    }

    /**
     * Reads every row of the favourites table, with or without a reminder, into new Matches
     * objects. Column indexes are looked up by name for each field of each row, so column order in
     * the table does not matter.
     */
    public ArrayList<Matches> getAllMatches(){
        ArrayList<Matches> matches = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_FAVOURITE_MATCH,null);
        // moveToFirst returns false on an empty table, so the loop is skipped and an empty list is
        // returned.
        if (c.moveToFirst()){
            do {
                Matches m = new Matches();
                m.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                m.setType(c.getInt(c.getColumnIndex(TYPE)));
                m.setTeam1Name(c.getString(c.getColumnIndex(TEAM1_NAME)));
                m.setTeam1Logo(c.getString(c.getColumnIndex(TEAM1_LOGO)));
                m.setTeam2Name(c.getString(c.getColumnIndex(TEAM2_NAME)));
                m.setTeam2Logo(c.getString(c.getColumnIndex(TEAM2_LOGO)));
                m.setMatchTime(c.getString(c.getColumnIndex(MATCH_TIME)));
                m.setMatchTimeUtc(c.getString(c.getColumnIndex(MATCH_TIME_UTC)));
                m.setReminderTime(c.getString(c.getColumnIndex(REMINDER_TIME)));
                m.setManOfTheMatch(c.getString(c.getColumnIndex(MATCH_MAN_OF_THE_MATCH)));
                m.setResult(c.getString(c.getColumnIndex(MATCH_RESULT)));
                m.setExtraResultText(c.getString(c.getColumnIndex(MATCH_EXTRA_RESULT)));

                // Reads TYPE again to choose which column pair to copy, mirroring
                // insertFavouriteMatch. The other pair stays unset on the model.
                if(c.getInt(c.getColumnIndex(TYPE)) == 0) {
                    m.setMatchId(c.getString(c.getColumnIndex(MATCH_ID)));
                    m.setMatchNo(c.getString(c.getColumnIndex(MATCH_NO)));
                } else {
                    m.setMatchName(c.getString(c.getColumnIndex(MATCH_NAME)));
                    m.setExtraDetails(c.getString(c.getColumnIndex(EXTRA_DETAILS)));
                }

                // Rows are added in cursor order. The query has no ORDER BY, so callers should not
                // rely on a particular order.
                matches.add(m);
            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return matches;
    }

    /**
     * Maps rows exactly as getAllMatches does but keeps only those with a non-empty reminderTime.
     * For example, rows with reminders "" and "10:30" produce a list of one match.
     */
    public ArrayList<Matches> getAllFavouriteMatches(){
        ArrayList<Matches> matches = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_FAVOURITE_MATCH,null);
        if (c.moveToFirst()){
            do {
                Matches m = new Matches();
                m.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                m.setType(c.getInt(c.getColumnIndex(TYPE)));
                m.setTeam1Name(c.getString(c.getColumnIndex(TEAM1_NAME)));
                m.setTeam1Logo(c.getString(c.getColumnIndex(TEAM1_LOGO)));
                m.setTeam2Name(c.getString(c.getColumnIndex(TEAM2_NAME)));
                m.setTeam2Logo(c.getString(c.getColumnIndex(TEAM2_LOGO)));
                m.setMatchTime(c.getString(c.getColumnIndex(MATCH_TIME)));
                m.setMatchTimeUtc(c.getString(c.getColumnIndex(MATCH_TIME_UTC)));
                m.setReminderTime(c.getString(c.getColumnIndex(REMINDER_TIME)));
                m.setManOfTheMatch(c.getString(c.getColumnIndex(MATCH_MAN_OF_THE_MATCH)));
                m.setResult(c.getString(c.getColumnIndex(MATCH_RESULT)));
                m.setExtraResultText(c.getString(c.getColumnIndex(MATCH_EXTRA_RESULT)));

                if(c.getInt(c.getColumnIndex(TYPE)) == 0) {
                    m.setMatchId(c.getString(c.getColumnIndex(MATCH_ID)));
                    m.setMatchNo(c.getString(c.getColumnIndex(MATCH_NO)));
                } else {
                    m.setMatchName(c.getString(c.getColumnIndex(MATCH_NAME)));
                    m.setExtraDetails(c.getString(c.getColumnIndex(EXTRA_DETAILS)));
                }

                // Runs after the model is fully built, so filtered rows are still read, just not
                // added.
                if(!c.getString(c.getColumnIndex(REMINDER_TIME)).equals("")) {
                    matches.add(m);
                }
            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return matches;
    }

    /**
     * Scans the favourites and compares the argument with each row's matchId and matchName. Type-0
     * rows fill only the id and other rows fill only the name, so one string can find either kind.
     */
    public boolean isMatchAlreadyAdded(String match) {
        String matchId = "";
        String matchName = "";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT " + MATCH_ID + "," + MATCH_NAME + " FROM " + TABLE_FAVOURITE_MATCH,null);
        if (c.moveToFirst()){
            do {
                matchId = c.getString(c.getColumnIndex(MATCH_ID));
                matchName = c.getString(c.getColumnIndex(MATCH_NAME));
                // stop at the first favourite that matches
                if (match.equals(matchId) || match.equals(matchName)) {
                    break;
                }
            }while (c.moveToNext());
        }
        c.close();
        db.close();

        // Repeats the in-loop test, because break only leaves the loop and does not record a
        // result. If no row matched, the variables hold the last row's values and the test fails
        // again, returning false.
        return match.equals(matchId) || match.equals(matchName);
    }

    /**
     * Deletes the row with the model's local id. An unknown id deletes nothing, and the
     * affected-row count is not returned.
     */
    public void deleteFavouriteMatches(Matches matches) {
        SQLiteDatabase db = this.getWritableDatabase();
        db.delete(TABLE_FAVOURITE_MATCH, COLUMN_ID + " = ?",
                new String[] { String.valueOf(matches.getId()) });
        db.close();
    }

    /**
     * Same select-all count as the favourites version, over the teams table.
     */
    public int getTeamsCount() {
        String countQuery = "SELECT  * FROM " + TABLE_TEAMS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Stores the team's external id, name and logo URL. Returns the new row id, or -1 if the
     * insert fails.
     */
    public long insertTeams(Team team) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TEAM_ID, team.getTeamId());
        values.put(TEAM_NAME, team.getTeamName());
        values.put(TEAM_LOGO_FULL_URL, team.getTeamLogoFullUrl());

        // insert row
        long id = db.insert(TABLE_TEAMS, null, values);
        db.close();
        return id;
    }

    /**
     * Rebuilds one Team per row, including the local autoincrement id. An empty table gives an
     * empty list.
     */
    public ArrayList<Team> getAllTeams(){
        ArrayList<Team> teams = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_TEAMS,null);
        if (c.moveToFirst()){
            do {
                Team team = new Team();
                team.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                team.setTeamId(c.getString(c.getColumnIndex(TEAM_ID)));
                team.setTeamName(c.getString(c.getColumnIndex(TEAM_NAME)));
                team.setTeamLogoFullUrl(c.getString(c.getColumnIndex(TEAM_LOGO_FULL_URL)));

                teams.add(team);
            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return teams;
    }

    /**
     * Row count of the coach table, read from a select-all cursor.
     */
    public int getTeamsCoachCount() {
        String countQuery = "SELECT  * FROM " + TABLE_TEAM_COACH;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Stores the coach's name and image plus the team name and logo as given. Returns the row id,
     * or -1.
     */
    public long insertTeamCoach(TeamCoach teamCoach) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(COACH_NAME, teamCoach.getCoachName());
        values.put(COACH_IMAGE, teamCoach.getCoachImage());
        values.put(TEAM_NAME, teamCoach.getTeamName());
        values.put(TEAM_LOGO, teamCoach.getTeamLogo());

        // insert row
        long id = db.insert(TABLE_TEAM_COACH, null, values);
        db.close();
        return id;
    }

    /**
     * Maps each coach row back into a TeamCoach, including its local id.
     */
    public ArrayList<TeamCoach> getAllTeamCoach(){
        ArrayList<TeamCoach> teamCoaches = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_TEAM_COACH,null);
        if (c.moveToFirst()){
            do {
                TeamCoach teamCoach = new TeamCoach();
                teamCoach.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                teamCoach.setCoachName(c.getString(c.getColumnIndex(COACH_NAME)));
                teamCoach.setCoachImage(c.getString(c.getColumnIndex(COACH_IMAGE)));
                teamCoach.setTeamName(c.getString(c.getColumnIndex(TEAM_NAME)));
                teamCoach.setTeamLogo(c.getString(c.getColumnIndex(TEAM_LOGO)));

                teamCoaches.add(teamCoach);
            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return teamCoaches;
    }

    /**
     * Row count of the players table.
     */
    public int getPlayersCount() {
        String countQuery = "SELECT  * FROM " + TABLE_PLAYERS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Writes all player fields as text, including age and the captain flags. Returns the row id,
     * or -1.
     */
    public long insertPlayers(Players player) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(PLAYER_ID, player.getPlayerId());
        values.put(PLAYER_NAME, player.getPlayerName());
        values.put(AGE, player.getAge());
        values.put(ROLE, player.getRole());
        values.put(IS_CAPTAIN, player.getIsCaptain());
        values.put(IS_VICE_CAPTAIN, player.getIsViceCaptain());
        values.put(IMAGE_FULL_URL, player.getImageFullUrl());

        // insert row
        long id = db.insert(TABLE_PLAYERS, null, values);
        db.close();
        return id;
    }

    /**
     * Reads every player row into a Players object. The captain flags come back as the same
     * strings that were stored.
     */
    public ArrayList<Players> getAllPlayers(){
        ArrayList<Players> players = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_PLAYERS,null);
        if (c.moveToFirst()){
            do {
                Players player = new Players();
                player.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                player.setPlayerId(c.getString(c.getColumnIndex(PLAYER_ID)));
                player.setPlayerName(c.getString(c.getColumnIndex(PLAYER_NAME)));
                player.setAge(c.getString(c.getColumnIndex(AGE)));
                player.setRole(c.getString(c.getColumnIndex(ROLE)));
                player.setIsCaptain(c.getString(c.getColumnIndex(IS_CAPTAIN)));
                player.setIsViceCaptain(c.getString(c.getColumnIndex(IS_VICE_CAPTAIN)));
                player.setImageFullUrl(c.getString(c.getColumnIndex(IMAGE_FULL_URL)));

                players.add(player);
            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return players;
    }

    /**
     * Row count of the venues table.
     */
    public int getVenuesCount() {
        String countQuery = "SELECT  * FROM " + TABLE_VENUES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Writes the venue id, city, capacity and the shared MATCHES column from the Venues getters.
     * Returns the row id, or -1.
     */
    public long insertVenues(Venues venue) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(VENUE_ID, venue.getVenueId());
        values.put(CITY_NAME, venue.getCityName());
        values.put(CAPACITY, venue.getCapacity());
        values.put(MATCHES, venue.getMatches());

        // insert row
        long id = db.insert(TABLE_VENUES, null, values);
        db.close();
        return id;
    }

    /**
     * Maps each venue row into a Venues object, reading the same four columns plus the local id.
     */
    public ArrayList<Venues> getAllVenues(){
        ArrayList<Venues> venues = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_VENUES,null);
        if (c.moveToFirst()){
            do {
                Venues venue = new Venues();
                venue.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                venue.setVenueId(c.getString(c.getColumnIndex(VENUE_ID)));
                venue.setCityName(c.getString(c.getColumnIndex(CITY_NAME)));
                venue.setCapacity(c.getString(c.getColumnIndex(CAPACITY)));
                venue.setMatches(c.getString(c.getColumnIndex(MATCHES)));

                venues.add(venue);
            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return venues;
    }

    /**
     * Row count of the history table.
     */
    public int getHistoryCount() {
        String countQuery = "SELECT  * FROM " + TABLE_HISTORY;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Puts the cup name into the MATCHES column; getAllHistory reads it back from there.
     */
    public long insertHistory(History history) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(MATCHES, history.getCupName());
        values.put(TEAM1_NAME, history.getTeam1Name());
        values.put(TEAM2_NAME, history.getTeam2Name());
        values.put(WINNER_TEAM_TEXT, history.getWinnerTeamText());
        values.put(TEAM1_SCORE, history.getTeam1Score());
        values.put(TEAM2_SCORE, history.getTeam2Score());

        // insert row
        long id = db.insert(TABLE_HISTORY, null, values);
        db.close();
        return id;
    }

    /**
     * Rebuilds History objects, reading the cup name from the MATCHES column and the teams, winner
     * and scores from their own columns.
     */
    public ArrayList<History> getAllHistory(){
        ArrayList<History> historyList = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_HISTORY,null);
        if (c.moveToFirst()){
            do {
                History history = new History();
                history.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                history.setCupName(c.getString(c.getColumnIndex(MATCHES)));
                history.setTeam1Name(c.getString(c.getColumnIndex(TEAM1_NAME)));
                history.setTeam2Name(c.getString(c.getColumnIndex(TEAM2_NAME)));
            history.setWinnerTeamText(c.getString(c.getColumnIndex(WINNER_TEAM_TEXT)));
            history.setTeam1Score(c.getString(c.getColumnIndex(TEAM1_SCORE)));
                history.setTeam2Score(c.getString(c.getColumnIndex(TEAM2_SCORE)));


                historyList.add(history);
            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return historyList;
    }

    /**
     * Row count of the rankings table.
     */
    public int getRankingCount() {
        String countQuery = "SELECT  * FROM " + TABLE_ICC_RANKINGS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * The model's team value goes into TEAM_NAME, and its type is stored as text, unlike the
     * integer TYPE in the match tables.
     */
    public long insertRanking(IccRanking iccRanking) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TYPE, iccRanking.getType());
        values.put(RANK, iccRanking.getRank());
        values.put(TEAM_NAME, iccRanking.getTeam());
        values.put(RATING, iccRanking.getRating());
        values.put(POINTS, iccRanking.getPoints());

        // insert row
        long id = db.insert(TABLE_ICC_RANKINGS, null, values);
        db.close();
        return id;
    }

    /**
     * Returns every ranking row of every type in one list. Any split by type is left to the
     * caller, using the type string set on each IccRanking.
     */
    public ArrayList<IccRanking> getAllRankings(){
        ArrayList<IccRanking> iccRankings = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_ICC_RANKINGS,null);
        if (c.moveToFirst()){
            do {
                IccRanking iccRanking = new IccRanking();
                iccRanking.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                iccRanking.setType(c.getString(c.getColumnIndex(TYPE)));
                iccRanking.setRank(c.getString(c.getColumnIndex(RANK)));
                iccRanking.setTeam(c.getString(c.getColumnIndex(TEAM_NAME)));
                iccRanking.setRating(c.getString(c.getColumnIndex(RATING)));
                iccRanking.setPoints(c.getString(c.getColumnIndex(POINTS)));

                iccRankings.add(iccRanking);
            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return iccRankings;
    }

    /**
     * Row count of the point table.
     */
    public int getPointTableCount() {
        String countQuery = "SELECT  * FROM " + TABLE_POINT_TABLE;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);

        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /**
     * Writes every standings field as text, including points, net run rate and the qualify flag.
     * Returns the row id, or -1.
     */
    public long insertPointTable(PointTable pointTable) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(TEAM_ID, pointTable.getTeamId());
        values.put(TOTAL_PLAY_MATCHES, pointTable.getTotalPlayMatches());
        values.put(WON, pointTable.getWon());
        values.put(LOST, pointTable.getLost());
        values.put(TIED, pointTable.getTied());
        values.put(NO_RESULTS, pointTable.getNoResults());
        values.put(POINTS, pointTable.getPoints());
        values.put(NET_RUN_RATE, pointTable.getNetRunRate());
        values.put(IS_QUALIFY, pointTable.getIsQualify());
        values.put(TEAM_NAME, pointTable.getTeamName());
        values.put(FULL_TEAM_LOGO_URL, pointTable.getFullTeamLogoUrl());

        // insert row
        long id = db.insert(TABLE_POINT_TABLE, null, values);
        db.close();
        return id;
    }

    /**
     * Maps each point-table row into a PointTable. All statistics come back as the strings that
     * were stored.
     */
    public ArrayList<PointTable> getAllPointTable(){
        ArrayList<PointTable> pointTables = new ArrayList<>();

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor c = db.rawQuery("SELECT  * FROM " + TABLE_POINT_TABLE,null);
        if (c.moveToFirst()){
            do {
                PointTable pointTable = new PointTable();
                pointTable.setId(c.getInt(c.getColumnIndex(COLUMN_ID)));
                pointTable.setTeamId(c.getString(c.getColumnIndex(TEAM_ID)));
                pointTable.setTotalPlayMatches(c.getString(c.getColumnIndex(TOTAL_PLAY_MATCHES)));
                pointTable.setWon(c.getString(c.getColumnIndex(WON)));
                pointTable.setLost(c.getString(c.getColumnIndex(LOST)));
                pointTable.setTied(c.getString(c.getColumnIndex(TIED)));
                pointTable.setNoResults(c.getString(c.getColumnIndex(NO_RESULTS)));
                pointTable.setPoints(c.getString(c.getColumnIndex(POINTS)));
                pointTable.setNetRunRate(c.getString(c.getColumnIndex(NET_RUN_RATE)));
                pointTable.setIsQualify(c.getString(c.getColumnIndex(IS_QUALIFY)));
                pointTable.setTeamName(c.getString(c.getColumnIndex(TEAM_NAME)));
                pointTable.setFullTeamLogoUrl(c.getString(c.getColumnIndex(FULL_TEAM_LOGO_URL)));
                pointTables.add(pointTable);

            }while (c.moveToNext());
        }
        c.close();
        db.close();
        return pointTables;
    }
}
