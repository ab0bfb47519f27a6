package app.ui.menu;

import app.fcm.FcmResponse;

import retrofit2.Response;

public class FcmResponseCallback implements retrofit2.Callback<FcmResponse> {

    @Override
    public void onResponse(retrofit2.Call<FcmResponse> call, Response<FcmResponse> response) {
        // The success count is read only when the response code equals 200.
        if (response.code() == 200) {
            int success = response.body().success;
        }
    }

    @Override
    public void onFailure(retrofit2.Call<FcmResponse> call, Throwable t) { }

    public FcmResponseCallback(TokenReceiver receiver) { }
}
