package app.ui;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import app.util.DialogUtils;

public class ResendCodeTimer extends CountDownTimer {
    public CardView resendCard;
    /**
     * Starts at 60 whatever totalMillis is. It matches real seconds only with a 1000 ms interval
     * and a 60000 ms total.
     */
    public int secondsLeft = 60;
    public TextView textView;

    /**
     * The second argument is passed to CountDownTimer as its tick interval.
     */
    public ResendCodeTimer(long totalMillis, long token, TextView tvChrono, CardView codeToken) {
        super(totalMillis, token);
        this.textView = tvChrono;
        this.resendCard = codeToken;
    }

    // Counts down by one on every tick, independent of the tick interval.
    @Override
    public void onTick(long millisUntilFinished) {
        // The guard keeps the displayed count from going below zero.
        if (this.secondsLeft > 0) {
            this.secondsLeft--;
            this.textView.setText(DialogUtils.buildMessage("Renvoyer le code dans: ").append(this.secondsLeft).toString());
        }
    }

    @Override
    public void onFinish() {
        this.textView.setText("Renvoyer");
        this.secondsLeft = 0;
        // The resend card becomes visible and usable only once the timer finishes.
        this.resendCard.setVisibility(View.VISIBLE);
        this.resendCard.setEnabled(true);
    }
}
