/*
 * Response body for FcmApi.send; only the success count is mapped.
 */
package app.fcm;

public class FcmResponse {

    public int success;

}
