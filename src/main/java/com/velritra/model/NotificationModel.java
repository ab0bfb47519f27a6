package com.velritra.model;

/**
 * Holds one notification of a user. date is yyyy-MM-dd and heure the time it was received.
 */
public class NotificationModel {

    public String id, message, date, heure;

    /**
     * Leaves every field null until set.
     */
    public NotificationModel() {
    }

    public String getDate() {
        return date;
    }
    public String getHeure() {
        return heure;
    }
    public String getId() {
        return id;
    }
    public String getMessage() {
        return message;
    }

    public void setDate(String date) {
        this.date = date;
    }
    public void setHeure(String heure) {
        this.heure = heure;
    }
    public void setId(String id) {
        this.id = id;
    }
    public void setMessage(String message) {
        this.message = message;
    }
}
