/*
 * Holds one venue as parsed from the server: venue id, city name, capacity, match count and image
 * URL, each kept as the raw JSON text, so capacity and matches are never parsed as numbers. The
 * activity fills it through the five-argument constructor, and the adapter reads it back through
 * the getters.
 */
package com.lormeren.kxdevelopers.venues;

public class Venues {

    /**
     * Neither constructor sets this, so it stays 0 unless setId is called.
     */
    int id;
    String venueId, cityName, capacity, matches, imageFullUrl;

    public Venues(String venueId, String cityName, String capacity, String matches, String imageFullUrl) {

        this.venueId = venueId;
        this.cityName = cityName;
        this.capacity = capacity;
        this.matches = matches;
        this.imageFullUrl = imageFullUrl;

}

    public Venues() {}

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setMatches(String matches) {
        this.matches = matches;
    }

    public void setImageFullUrl(String imageFullUrl) {
        this.imageFullUrl = imageFullUrl;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getMatches() {
        return matches;
    }

    public String getImageFullUrl() {
        return imageFullUrl;
    }
}
