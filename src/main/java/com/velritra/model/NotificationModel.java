/*
 * Carries one notification's id, message, date and heure as public strings, read back through
 * plain getters; nothing is validated or derived.
 */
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
}
