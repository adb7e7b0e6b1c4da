/*
 * Holds one row of a points table as PointTableActivity builds it from each JSON object in the
 * server reply. The same type also carries the table's header row, where each field holds a column
 * label instead of data. Every statistic, including points and net run rate, is kept as a String,
 * so values pass from the JSON straight into TextViews with no parsing.
 */
package com.lormeren.kxdevelopers.pointtable;

public class PointTable {

    /**
     * The full constructor does not set this, so it stays 0 unless setId is called.
     */
    int id;
    /**
     * Copied from the reply but not shown in the rendered table.
     */
    String teamId;
    String totalPlayMatches;
    String won;
    String lost;
    String tied;
    String noResults;
    String points;
    String netRunRate;
    String isQualify;
    String teamName;
    String fullTeamLogoUrl;


    /**
     * Leaves every String field null and id at 0; the setters can fill them afterwards.
     */
    public PointTable() {
    }

    /**
     * Fills every field except id, in the order PointTableActivity reads the JSON keys. The header
     * row uses this same constructor to pass column labels, so reordering the parameters shifts
     * both the data and the labels.
     */
    public PointTable(String teamId, String totalPlayMatches, String won,
                      String lost, String tied, String noResults, String points, String netRunRate,
                      String isQualify, String teamName, String fullTeamLogoUrl) {
        this.teamId = teamId;
        this.totalPlayMatches = totalPlayMatches;
        this.won = won;
        this.lost = lost;
        this.tied = tied;
        this.noResults = noResults;
        this.points = points;
        this.netRunRate = netRunRate;
        this.isQualify = isQualify;
        this.teamName = teamName;
        this.fullTeamLogoUrl = fullTeamLogoUrl;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public void setTotalPlayMatches(String totalPlayMatches) {
        this.totalPlayMatches = totalPlayMatches;
    }

    public void setWon(String won) {
        this.won = won;
    }

    public void setLost(String lost) {
        this.lost = lost;
    }

    public void setTied(String tied) {
        this.tied = tied;
    }

    public void setNoResults(String noResults) {
        this.noResults = noResults;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setNetRunRate(String netRunRate) {
        this.netRunRate = netRunRate;
    }

    public void setIsQualify(String isQualify) {
        this.isQualify = isQualify;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public void setFullTeamLogoUrl(String fullTeamLogoUrl) {
        this.fullTeamLogoUrl = fullTeamLogoUrl;
    }

    public String getLost() {
        return lost;
    }

    public String getTeamId() {
        return teamId;
    }

    public String getTotalPlayMatches() {
        return totalPlayMatches;
    }

    public String getWon() {
        return won;
    }

    public String getTied() {
        return tied;
    }

    public String getNoResults() {
        return noResults;
    }

    public String getPoints() {
        return points;
    }

    public String getNetRunRate() {
        return netRunRate;
    }

    public String getIsQualify() {
        return isQualify;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getFullTeamLogoUrl() {
        return fullTeamLogoUrl;
    }

}
