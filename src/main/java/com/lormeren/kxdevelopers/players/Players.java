/*
 * Holds one player as parsed from the players response, with every detail kept as the string the
 * server sent. The position is the player's index within its role group, and the adapter shows the
 * role heading only where it is 0.
 */
package com.lormeren.kxdevelopers.players;

public class Players {
    /**
     * The constructor does not set this, so it stays 0 unless setId is called.
     */
    int id;
    /**
     * Index within the role group: 0 marks the first player of a role.
     */
    int position;

    String playerId;
    String playerName;
    String age;
    String role;
    String isCaptain;
    String isViceCaptain;
    String imageFullUrl;

    /**
     * Every field except id is filled here; the activity passes the loop index as position.
     */
    public Players(int position, String playerId, String playerName, String age, String role, String isCaptain, String isViceCaptain, String imageFullUrl) {
        this.position = position;
        this.playerId = playerId;
        this.playerName = playerName;
        this.age = age;
        this.role = role;
        this.isCaptain = isCaptain;
        this.isViceCaptain = isViceCaptain;
        this.imageFullUrl = imageFullUrl;
    }

    public Players() {
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public void setIsCaptain(String isCaptain) {
        this.isCaptain = isCaptain;
    }

    public void setIsViceCaptain(String isViceCaptain) {
        this.isViceCaptain = isViceCaptain;
    }

    public void setImageFullUrl(String imageFullUrl) {
        this.imageFullUrl = imageFullUrl;
    }

    public int getPosition() {
        return position;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getAge() {
        return age;
    }

    public String getRole() {
        return role;
    }

    public String getIsCaptain() {
        return isCaptain;
    }

    public String getIsViceCaptain() {
        return isViceCaptain;
    }

    public String getImageFullUrl() {
        return imageFullUrl;
    }
}
