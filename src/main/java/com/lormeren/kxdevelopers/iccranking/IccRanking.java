/*
 * Holds one ranking row as five display strings. The activity also builds its header row from this
 * class, passing column titles in place of values.
 */
package com.lormeren.kxdevelopers.iccranking;

/**
 * One row of the ICC ranking. Every field but id is kept as the string read from the response.
 */
public class IccRanking {

    /**
     * Stays 0 unless setId is called, because neither constructor sets it.
     */
    int id;
    String type, rank, team, rating, points;

    /**
     * The argument order matches the table's column order: type, rank, team, rating, points.
     */
    public IccRanking(String type, String rank, String team, String rating, String points) {
        this.type = type;
        this.rank = rank;
        this.team = team;
        this.rating = rating;
        this.points = points;
    }

    public IccRanking() {
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getType() {
        return type;
    }

    public String getRank() {
        return rank;
    }

    public String getTeam() {
        return team;
    }

    public String getRating() {
        return rating;
    }

    public String getPoints() {
        return points;
    }
}
