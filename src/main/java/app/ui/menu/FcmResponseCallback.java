package app.ui.menu;

import app.fcm.FcmResponse;

import i.n;

public class FcmResponseCallback implements i.d_2<FcmResponse> {

    @Override
    public void b(i.b_2<FcmResponse> call, n<FcmResponse> response) {
        // The success count is read only when response.a.d equals 200.
        if (response.a.d == 200) {
            int success = response.b.success;
        }
    }

    @Override
    public void a(i.b_2<FcmResponse> call, Throwable t) { }

    public FcmResponseCallback(TokenReceiver receiver) { }
}
